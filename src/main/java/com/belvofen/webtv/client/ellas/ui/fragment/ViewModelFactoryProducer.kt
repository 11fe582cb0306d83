/*
 * Chooses the ViewModel factory, preferring the owner's default factory and falling back to the
 * fragment's.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value creates the lazy owner on the first call, so this must not run
        // before that owner is available.
        return owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                it.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
