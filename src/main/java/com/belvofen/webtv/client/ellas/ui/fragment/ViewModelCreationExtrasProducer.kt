/*
 * Supplies the creation extras for a ViewModel, following the usual Fragment ViewModel-delegate
 * pattern.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An explicit producer wins. The lazy owner is resolved only when there is no producer,
        // and an owner without a default factory gives empty extras.
        return extrasProducer?.invoke() ?: owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
