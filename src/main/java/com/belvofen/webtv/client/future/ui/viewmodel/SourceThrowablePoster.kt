/*
 * Posts each Throwable it is invoked with to the wrapped LiveEvent through postValue, so it may be
 * called from any thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class SourceThrowablePoster(
    private val liveEvent: LiveEvent<Throwable>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
