/*
 * Picks the ViewModelProvider.Factory: the owner's default factory when the owner offers one,
 * otherwise the fragment's own default factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MyAccountViewModelProviderFactory(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading the lazy owner here puts off resolving it until a factory is actually requested.
    val owner = ownerDelegate.value
    if (owner is HasDefaultViewModelProviderFactory) {
      return owner.defaultViewModelProviderFactory
    }
    return fragment.defaultViewModelProviderFactory
  }
}
