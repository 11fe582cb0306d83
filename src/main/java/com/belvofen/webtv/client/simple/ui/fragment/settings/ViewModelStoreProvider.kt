/*
 * Returns the ViewModelStore of the lazily resolved owner, which Lazy computes on the first call
 * and reuses afterwards.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
