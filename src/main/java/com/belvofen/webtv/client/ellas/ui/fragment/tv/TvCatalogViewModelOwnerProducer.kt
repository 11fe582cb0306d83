/*
 * Wraps the owner producer in a new lambda that calls it on each invocation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
fun TvCatalogViewModelOwnerProducer(
    ownerProducer: () -> ViewModelStoreOwner,
): () -> ViewModelStoreOwner = { ownerProducer() }
