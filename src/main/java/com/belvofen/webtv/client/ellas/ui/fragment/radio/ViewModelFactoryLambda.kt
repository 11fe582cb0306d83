/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner. The owner's own default
 * factory is preferred, and the fragment's default factory is used otherwise.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment, so a non-null factory is returned in both cases.
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
