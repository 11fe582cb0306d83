/*
 * Loads a show and the stream of one of its trailers, chosen by index. setTvShowId remembers the
 * show id and index, cancels earlier requests and loads the show, ignoring its errors, alongside
 * the trailer source, whose errors go to onError. isLoading stays true until the first source item
 * arrives or that stream ends. reload repeats the last pair and does nothing before the first
 * call.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * Plays trailer trailerIndex of a show.
 */
class TvShowTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var ids: Pair<String, Int>? = null

    val tvShow = MutableLiveData<TvShow?>()
    val trailerSource = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    fun setTvShowId(tvShowId: String, trailerIndex: Int) {
        ids = tvShowId to trailerIndex
        disposables.clear()
        isLoading.postValue(true)
        // A failed show load is swallowed, and tvShow keeps whatever it held before.
        disposables += repository.getTvShow(tvShowId).subscribeBy(onNext = tvShow::postValue, onError = {})
        // doFinally also fires on error and on disposal, so the flag cannot stay stuck at true.
        disposables += repository.getTvShowTrailerSource(tvShowId, trailerIndex)
            .doOnNext { isLoading.postValue(false) }
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onNext = trailerSource::postValue, onError = onError::postValue)
    }

    fun reload() {
        val (tvShowId, trailerIndex) = ids ?: return
        setTvShowId(tvShowId, trailerIndex)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
