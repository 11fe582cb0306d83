/*
 * Sends every received error to its LiveEvent with postValue, so it may be invoked from a
 * background thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class CategoryErrorPoster(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
