/*
 * Passes each error on to the held LiveEvent via postValue, which may run off the main thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class CountryErrorPoster(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
