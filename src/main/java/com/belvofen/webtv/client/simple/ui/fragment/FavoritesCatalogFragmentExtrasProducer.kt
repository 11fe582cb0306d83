/*
 * Builds the CreationExtras for a view model lookup. The owner comes from a Lazy, and it is read
 * only after the producer has been tried and gave nothing.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies creation extras: the given producer's result, else the owner's defaults, else empty extras
internal class FavoritesCatalogFragmentExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasFun = extrasProducer
        if (extrasFun != null) {
             // A producer that returns null falls through to the owner, just as a missing producer
             // does.
             extrasFun()?.let { return it }
        }
        // Reading value forces the lazy owner, so it is touched only on this fallback path.
        val viewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
            // Owners without default support yield CreationExtras.Empty, so the result is never
            // null.
            viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
