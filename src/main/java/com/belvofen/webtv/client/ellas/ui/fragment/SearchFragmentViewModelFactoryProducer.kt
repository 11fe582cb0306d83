/*
 * Picks the ViewModelProvider.Factory for a view model: the lazily resolved owner's default
 * factory when it offers a non-null one, otherwise the given fragment's own default factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class SearchFragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val owner: ViewModelStoreOwner = ownerDelegate.value
    if (owner is HasDefaultViewModelProviderFactory) {
      val factory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
      if (factory != null) {
        return factory
      }
    }

    // Reached when the owner has no default factory or returns null for it.
    return fragment.defaultViewModelProviderFactory
  }
}
