/*
 * Exposes an owner-producing function as a function object; each call runs ownerProducer again.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
