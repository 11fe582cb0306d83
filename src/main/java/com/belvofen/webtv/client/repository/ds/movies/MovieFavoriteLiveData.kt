/*
 * Exposes a movie's favorite flag as LiveData. While it has active observers, it follows the
 * repository's stream, and values set on it are written back to the repository.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.repository.MoviesRepository

import io.reactivex.disposables.Disposable

class MovieFavoriteLiveData(context: Context, private val movieId: String) : MutableLiveData<Boolean>() {

    private var disposable: Disposable? = null

    private val repository: MoviesRepository = MoviesRepository.getInstance(context)

    override fun onActive() {
        super.onActive()
        disposable?.dispose()
        // Calls super.setValue, so repository updates reach observers without passing through the
        // overridden setValue and being written back.
        disposable = repository.isMovieFavorite(movieId)
                .subscribe { super.setValue(it) }
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }

    override fun setValue(value: Boolean?) {
        if (value == this.value) return
        super.setValue(value)
        repository.setMovieFavorite(movieId, value == true)
                .subscribe()
    }
}
