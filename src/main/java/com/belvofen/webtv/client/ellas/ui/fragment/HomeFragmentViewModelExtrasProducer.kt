/*
 * Callable that yields CreationExtras for building a ViewModel, working them out again each time
 * it is invoked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the owner's default extras, then to empty extras.
class HomeFragmentViewModelExtrasProducer( private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras by {
    extrasProducer?.let {
        // The lazy owner is resolved only when no producer was passed, because the producer's
        // result is never null.
        it.invoke()
    } ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
