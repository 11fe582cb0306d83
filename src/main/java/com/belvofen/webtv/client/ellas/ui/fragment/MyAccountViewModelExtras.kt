/*
 * Supplies CreationExtras for a view model in a fixed order: an explicit producer comes first,
 * then the owner's default extras, then empty extras.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MyAccountViewModelExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val extrasCandidate = extrasProducer?.invoke()
    if (extrasCandidate != null) return extrasCandidate
    // The lazy owner is resolved only when the producer is missing or returns null, so otherwise
    // it is never initialised.
    val owner = ownerDelegate.value

    // Owners without default factory support fall back to CreationExtras.Empty.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
