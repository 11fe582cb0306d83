/*
 * Wraps an owner-producing function as a function object that calls it again on every invoke.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
