/*
 * Relays each Throwable it receives to the held LiveEvent through postValue, which delivers it on
 * the main thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.hadilq.liveevent.LiveEvent

internal class CatalogCategoryErrorPoster(private val liveEvent: LiveEvent<Throwable>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveEvent.postValue(e)
    }
}
