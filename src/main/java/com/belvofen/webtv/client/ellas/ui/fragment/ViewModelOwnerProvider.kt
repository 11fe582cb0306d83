/*
 * Calls ownerProducer again on every invocation; nothing is cached here.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
