/*
 * Supplies CreationExtras for a ViewModel lookup. A given producer always wins. Otherwise the
 * lazily resolved owner supplies its default extras, or CreationExtras.Empty when it has no
 * default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MoviesCatalogViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory)
                defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
