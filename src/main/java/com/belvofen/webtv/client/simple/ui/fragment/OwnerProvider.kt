/*
 * Turns a Fragment producer into a ViewModelStoreOwner producer, calling the wrapped producer
 * again on every invocation.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
