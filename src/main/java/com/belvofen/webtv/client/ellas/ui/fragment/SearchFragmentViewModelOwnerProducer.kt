/*
 * Wraps a ViewModelStoreOwner producer; invoke() is delegated straight to it, returning its
 * result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class SearchFragmentViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> by ownerProducer
