/*
 * Supplies the CreationExtras for a view model lookup by trying three sources in order: an
 * explicit producer if one was given, then the owner's default extras, then an empty set.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no explicit producer was passed, and an owner without
        // default factory support falls through to CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
