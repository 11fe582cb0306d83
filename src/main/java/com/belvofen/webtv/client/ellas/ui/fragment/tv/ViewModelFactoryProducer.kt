/*
 * Chooses the ViewModel factory: the store owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, and the fragment's own default factory otherwise. Reading
 * the lazy owner here resolves it if it is not yet resolved.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
