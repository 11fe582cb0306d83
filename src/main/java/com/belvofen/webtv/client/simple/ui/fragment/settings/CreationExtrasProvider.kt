/*
 * Supplies the CreationExtras used when a ViewModel is created, preferring a caller-supplied
 * producer over the owner's defaults.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback order is the producer's result, then the owner's default extras if it
        // implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty; the lazy owner
        // is only resolved when the producer is null.
        return extrasProducer?.let { it() } ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
