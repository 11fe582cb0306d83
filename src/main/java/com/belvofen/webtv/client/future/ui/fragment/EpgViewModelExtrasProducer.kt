/*
 * Supplies CreationExtras for a ViewModel whose owner is resolved lazily. An extras producer given
 * by the caller takes priority. Otherwise the owner's default extras are used, and empty extras
 * are used when the owner offers none.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class EpgViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null result from the producer is returned at once, while a null producer or a null
        // result falls through to the owner.
        extrasProducer?.invoke()?.let { return it }
        // Reading the lazy value here, rather than at construction, resolves the owner only when
        // extras are actually requested.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
