/*
 * Wraps a function that yields a ViewModelStoreOwner and returns its result unchanged on each
 * call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.ViewModelStoreOwner

class RadioCatalogOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
