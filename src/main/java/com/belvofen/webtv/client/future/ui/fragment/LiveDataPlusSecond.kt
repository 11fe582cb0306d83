package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataPlusSecond(
    private val result: MediatorLiveData<Pair<Any, Any>>,
    private val source: LiveData<Any>,
) : (Any) -> Unit {
    /**
     * Pairs source's current value with the new second; while source has no value, nothing is
     * emitted.
     */
    override fun invoke(second: Any) {
        runCatching {
            (source.value ?: return) to second
        }.onSuccess { result.value = it }
    }
}
