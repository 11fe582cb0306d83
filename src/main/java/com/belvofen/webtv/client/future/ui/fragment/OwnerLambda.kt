/*
 * Resolves the view model store owner by calling the producer and casting the result. A null or
 * non-owner result makes the cast throw.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
