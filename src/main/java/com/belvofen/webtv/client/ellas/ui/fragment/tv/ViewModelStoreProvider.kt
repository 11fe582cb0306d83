/*
 * Returns the view model store of the lazily resolved owner, so the owner is produced only on
 * first use.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
