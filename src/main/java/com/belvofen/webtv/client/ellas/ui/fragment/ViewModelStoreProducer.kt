package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Each call reads the lazy value, which is created on first access, and returns that owner's
 * ViewModelStore.
 */
internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<*>) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
