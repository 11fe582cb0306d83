/*
 * Chooses the ViewModel factory. It uses the lazily resolved owner's default factory when the
 * owner provides one, and otherwise falls back to the hosting fragment's default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class EpgViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested, not when this producer is built.
        val owner = ownerDelegate.value
        // The as? cast yields null for owners without a default factory, which selects the
        // fragment's factory instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
