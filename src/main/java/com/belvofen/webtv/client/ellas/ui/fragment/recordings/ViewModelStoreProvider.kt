/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is produced only on the
 * first call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
