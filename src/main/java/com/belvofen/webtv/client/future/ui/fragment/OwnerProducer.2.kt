/*
 * Wraps an owner-producing function; each call invokes it again, so nothing is cached.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides owner.
 */
class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
