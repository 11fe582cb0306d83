package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataPlusSecond(
    private val result: MediatorLiveData<Pair<Any, Any>>,
    private val thisPlus: LiveData<Any>,
) : (Any) -> Unit {
    /**
     * Pairs thisPlus's current value with the new second; while thisPlus has no value, nothing is
     * emitted.
     */
    override fun invoke(second: Any) {
        runCatching {
            (thisPlus.value ?: return) to second
        }.onSuccess { result.value = it }
    }
}
