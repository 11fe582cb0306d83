/*
 * Supplies CreationExtras for a view model. An extras producer, when given, always wins. Otherwise
 * the lazily resolved owner's default extras are used if the owner has a default factory, and
 * CreationExtras.Empty is used if it does not. Reading ownerDelegate.value resolves the owner on
 * first use.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
    }
}
