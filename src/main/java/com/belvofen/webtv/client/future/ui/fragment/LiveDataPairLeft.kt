package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Pairs a new value of the left source with the latest value of the right one, once that is available.
private class LiveDataPairLeft<A : Any, B : Any>(
        private val result: MediatorLiveData<Pair<A, B>>,
        private val source: LiveData<A>,
        private val liveData: LiveData<B>
) : (A) -> Unit {
    override fun invoke(item: A) {
        // The return inside runCatching leaves invoke, so nothing is emitted until the right
        // source holds a non-null value.
        kotlin.runCatching { Pair(item, liveData.value ?: return) }
                .onSuccess { result.value = it }
    }
}
