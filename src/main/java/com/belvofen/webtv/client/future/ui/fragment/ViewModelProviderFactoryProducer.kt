/*
 * Chooses the ViewModelProvider.Factory for a view model: the lazy owner's default factory if the
 * owner provides one, otherwise the fragment's own default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProviderFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value forces the lazy owner to be created.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
