/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke initializes the Lazy,
 * and later calls reuse it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
