/*
 * Chooses the view model factory from the lazily resolved owner when it offers a default factory,
 * and otherwise uses the fragment's own default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate : Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * For an owner without HasDefaultViewModelProviderFactory, the safe cast yields null, which
     * selects the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
    }
