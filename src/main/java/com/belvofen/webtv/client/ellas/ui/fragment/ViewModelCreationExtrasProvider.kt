/*
 * Supplies view-model creation extras, preferring the explicit producer and otherwise falling back
 * to the defaults of a lazily resolved owner.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * The owner is resolved only when no producer was given; an owner without a default factory
     * yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
}
