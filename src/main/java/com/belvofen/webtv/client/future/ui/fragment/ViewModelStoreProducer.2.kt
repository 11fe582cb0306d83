/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner on the first call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
