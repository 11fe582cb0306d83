/*
 * Adapts an owner-producing function into a function object that calls it again on every invoke.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
