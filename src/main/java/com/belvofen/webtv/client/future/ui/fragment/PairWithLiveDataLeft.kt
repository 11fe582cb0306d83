package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Pairs each emitted value with the latest value of [liveData]; emits nothing while that has no value.
class PairWithLiveDataLeft(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<Any>,
    private val liveData: LiveData<Any>
) : (Any?) -> Unit {
    override fun invoke(sender: Any?) {
        runCatching {
            // The return leaves invoke itself, so onSuccess never runs and result keeps its
            // previous value.
            val second = liveData.value ?: return

            sender to second
        }.onSuccess(result::setValue)
    }
}
