/*
 * Returns the ViewModelStore of a lazily resolved owner, which is first created when invoke reads
 * it.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class StoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
