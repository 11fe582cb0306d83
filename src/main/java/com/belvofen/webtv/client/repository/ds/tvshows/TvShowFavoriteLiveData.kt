/*
 * Exposes whether one TV show is a favorite as LiveData. While observed, it mirrors the
 * repository's favorite stream on the main thread; a value set from outside is written back to the
 * repository. Stream updates call super.setValue directly so they are not written back.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvShowFavoriteLiveData(context: Context, private val tvShowId: String) : MutableLiveData<Boolean>() {

    private val repository = TvShowsRepository.getInstance(context)

    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()

        // Drops any earlier subscription so only one stream feeds this value.
        disposable?.dispose()

        disposable = repository.isTvShowFavorite(tvShowId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { super.setValue(it) }
    }

    override fun onInactive() {
        super.onInactive()

        disposable?.dispose()
        disposable = null
    }

    override fun setValue(value: Boolean?) {
        // Skipping equal values avoids a repository write when nothing changed.
        if (value == this.value) {
            return
        }

        super.setValue(value)

        repository.setTvShowFavorite(tvShowId, value == true).subscribe()
    }

}
