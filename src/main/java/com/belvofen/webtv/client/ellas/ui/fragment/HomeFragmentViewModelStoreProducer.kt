/*
 * Callable giving the owner's ViewModelStore, resolving the lazy owner on first call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore by { ownerDelegate.value.viewModelStore }
