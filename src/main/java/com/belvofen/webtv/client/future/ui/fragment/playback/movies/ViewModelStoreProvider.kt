/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on the first call.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
