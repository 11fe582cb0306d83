/*
 * Callback that pairs each new first value with liveData's current value and stores the pair in
 * the MediatorLiveData result.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataPlusFirst(
    private val result: MediatorLiveData<Pair<Any, Any>>,
    private val source: LiveData<Any>,
    private val liveData: LiveData<Any>,
) : (Any) -> Unit {
    override fun invoke(first: Any) {
        // Only emit once the other source has a value
        runCatching {
            // This return leaves invoke itself, so onSuccess never runs and result keeps its
            // previous pair.
            first to (liveData.value ?: return)
        }.onSuccess { result.value = it }
    }
}
