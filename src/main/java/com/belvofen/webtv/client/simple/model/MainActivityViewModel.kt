/*
 * View model that finds a TV channel by its number in the repository's channel list and exposes
 * the exit-confirmation preference. Lookups are kept in a CompositeDisposable, which is cleared
 * when the model is cleared.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class MainActivityViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val context: Context = app.applicationContext

    private val preferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * Blocks the calling thread until the preference stream emits its first value; each read
     * subscribes again.
     */
    val confirmExit: Boolean get() = preferencesRepository.confirmForExit.blockingFirst()

    fun getChannelByNumber(number: Int, onChannelFound: (channel: TvChannel?) -> Unit) {
        disposables += tvRepository
            .tvChannels
            .firstElement()
            .flatMap {
                // Takes the first channel whose number matches. With no match the Maybe is empty
                // and reaches onComplete, so the callback gets null for no match, an error or an
                // empty channel stream alike.
                it.firstOrNull { channel -> channel.number == number }?.let { Maybe.just(it) }
                    ?: Maybe.empty()
            }
            .subscribeBy(onComplete = { onChannelFound(null) },
                onError = { onChannelFound(null) },
                onSuccess = onChannelFound)
    }

    override fun onCleared() {
        // Disposes lookups still in flight so their callbacks do not run after the model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

}
