/*
 * Picks the view model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val thisViewModels: Fragment,private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory{
        // The lazy owner is resolved on the first read here; a null default from the owner also
        // falls back to the fragment's factory.
        return if(ownerDelegate.value is HasDefaultViewModelProviderFactory)
        {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
