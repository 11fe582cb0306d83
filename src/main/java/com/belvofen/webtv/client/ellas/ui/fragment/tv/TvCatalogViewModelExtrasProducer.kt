/*
 * Builds the CreationExtras lambda for a view model lookup. It first tries the given producer,
 * then the owner's default extras, then CreationExtras.Empty, and a producer that returns null
 * falls through.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
fun TvCatalogViewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
