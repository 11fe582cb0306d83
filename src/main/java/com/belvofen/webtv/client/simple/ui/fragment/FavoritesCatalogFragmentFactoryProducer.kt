/*
 * Chooses the ViewModelProvider.Factory for a view model lookup. Each invoke reads the lazily held
 * owner and prefers that owner's default factory. It falls back to the fragment's default factory.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default factory, falling back to the fragment's default factory
internal class FavoritesCatalogFragmentFactoryProducer(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        // The safe cast gives null for owners that do not implement
        // HasDefaultViewModelProviderFactory, so those owners reach the fragment fallback.
        val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        // The if expression only turns a failed cast into null, which lets the elvis pick the
        // fragment's factory.
        return (if (hasDefaultViewModelProviderFactory != null)
            hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
        else
            null)
            ?: fragment.defaultViewModelProviderFactory
    }
}
