/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call forces the owner to
 * resolve.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RadioCatalogStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
