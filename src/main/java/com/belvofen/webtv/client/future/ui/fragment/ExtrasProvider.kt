/*
 * Supplies the CreationExtras used to create a ViewModel. A producer that returns non-null extras
 * wins; otherwise the lazily resolved owner's default extras are used, or empty extras if it has
 * none.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner, so the
        // owner Lazy is resolved only in that case.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
