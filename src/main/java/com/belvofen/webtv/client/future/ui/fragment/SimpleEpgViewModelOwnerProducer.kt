/*
 * A zero-argument function that calls the wrapped owner producer on every invoke, with no caching,
 * and returns its owner.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SimpleEpgViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
