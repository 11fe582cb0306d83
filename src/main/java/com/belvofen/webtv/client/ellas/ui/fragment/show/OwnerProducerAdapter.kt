/*
 * Function object that calls the given producer anew on every invocation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerAdapter(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
