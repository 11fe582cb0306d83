/*
 * Returns the ViewModelStore of the lazily resolved owner. The first invoke forces the Lazy, and
 * later calls read the store from the value it holds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
