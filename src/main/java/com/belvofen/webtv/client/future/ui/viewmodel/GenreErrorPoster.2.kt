/*
 * Posts every Throwable to the LiveEvent; if several arrive before the main thread runs, postValue
 * may deliver only the last.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class GenreErrorPoster(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
