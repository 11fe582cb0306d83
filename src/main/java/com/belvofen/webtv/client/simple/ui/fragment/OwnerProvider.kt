package com.belvofen.webtv.client.simple.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {

    /**
     * This cast always holds, because androidx Fragment implements ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
