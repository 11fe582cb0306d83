/*
 * Callable returning whatever ViewModelStoreOwner the wrapped producer gives, per call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner by { ownerProducer.invoke() }
