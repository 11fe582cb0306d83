/*
 * Supplies the CreationExtras for a view model request: an explicit producer wins, otherwise the
 * owner's default extras are used, or an empty set when the owner offers none.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras{
    override fun invoke(): CreationExtras{
        // Only a null producer falls through to the owner lookup below, which also resolves the
        // lazy owner on first use.
        extrasProducer?.invoke()?.let{ return it }
        return if(ownerDelegate.value is HasDefaultViewModelProviderFactory)
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
