/*
 * Casts whatever the producer returns to ViewModelStoreOwner, so a result that is not an owner
 * makes the cast fail.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerLambda(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
