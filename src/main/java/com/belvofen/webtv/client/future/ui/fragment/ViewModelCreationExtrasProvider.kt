/*
 * Works out the CreationExtras used to create a view model. An explicit producer comes first, then
 * the owner's default extras, and empty extras last.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The lazy owner is resolved only when the producer gives no extras.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Example: an owner that is a plain ViewModelStoreOwner without defaults gets
            // CreationExtras.Empty.
            CreationExtras.Empty
        }
    }
}
