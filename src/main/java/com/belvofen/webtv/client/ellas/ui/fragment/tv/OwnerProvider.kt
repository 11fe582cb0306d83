/*
 * Wraps a ViewModelStoreOwner producer as a function object; each invoke calls the producer again
 * and caches nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
