/*
 * Adapts a lambda into a function object returning a ViewModelStoreOwner; every invoke calls the
 * wrapped lambda again.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
