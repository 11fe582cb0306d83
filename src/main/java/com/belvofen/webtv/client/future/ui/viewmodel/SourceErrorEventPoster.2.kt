/*
 * Posts each Throwable to the held LiveEvent; postValue lets a background thread call this.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class SourceErrorEventPoster(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
