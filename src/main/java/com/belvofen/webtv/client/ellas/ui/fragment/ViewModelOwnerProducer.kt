/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner on each call, throwing when it is
 * something else.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
