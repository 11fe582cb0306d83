/*
 * Returns the view model store of the lazily resolved owner, which is resolved on the first call.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
