/*
 * Casts whatever the producer returns to ViewModelStoreOwner on each call; any other object throws
 * ClassCastException.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
