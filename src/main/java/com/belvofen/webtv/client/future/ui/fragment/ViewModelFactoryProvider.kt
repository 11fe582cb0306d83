/*
 * Picks the view model factory. It uses the owner's default factory when the owner offers one, and
 * the fragment's default factory otherwise.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first factory lookup.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Example: an owner that is only a ViewModelStoreOwner falls back to the fragment's
            // own default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
