package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Pairs the latest value of the left source, once available, with a new value of the right one.
private class LiveDataPairRight<A : Any, B : Any>(
        private val result: MediatorLiveData<Pair<A, B>>,
        private val source: LiveData<A>
) : (B) -> Unit {

    override fun invoke(item: B) {
        // Returns early without emitting while the left source has no value yet, so a pair never
        // carries a null.
        kotlin.runCatching { Pair(source.value ?: return, item) }
                .onSuccess { result.value = it }
    }
}
