/*
 * Forwards every error to its LiveEvent with postValue, so it is delivered on the main thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class SourceErrorForwarder(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
