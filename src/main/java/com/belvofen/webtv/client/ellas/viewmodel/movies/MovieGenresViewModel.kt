/*
 * Loads the genre list for a selection screen and keeps track of which genre is selected.
 * searchGenres subscribes on the io scheduler and observes on the main thread, which is why its
 * callbacks can assign LiveData values directly. The error state carries a retry lambda that
 * reruns it. The selected genre is held apart from the list and is not reset by a reload.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MovieGenresViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    private var disposable: Disposable? = null

    private val _viewState = MutableLiveData<State>()
    val viewState = this._viewState as LiveData<State>

    private val _genreList = MutableLiveData<List<Genre>>()
    val genreList = this._genreList as LiveData<List<Genre>>

    private val _currentGenre = MutableLiveData<Genre>()
    val currentGenre = this._currentGenre as LiveData<Genre>

    /**
     * Sets value directly, so it must be called on the main thread. The previous request is
     * disposed first, so only the newest one can set the list and state.
     */
    fun searchGenres() {
        _viewState.value = State.Loading()
        disposable?.dispose()
        disposable = repository.getGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    _genreList.value = it
                    _viewState.value = State.Content
                },
                onError = {
                    _viewState.value = State.Error(
                        it,
                        { searchGenres() }
                    )
                }
            )
    }

    /**
     * postValue allows a call from any thread; observers see the genre later, on the main thread.
     */
    fun setCurrentGenre(genre: Genre) {
        _currentGenre.postValue(genre)
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }
}
