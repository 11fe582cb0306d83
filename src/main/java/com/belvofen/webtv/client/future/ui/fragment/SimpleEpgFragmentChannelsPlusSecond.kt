package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class SimpleEpgFragmentChannelsPlusSecond(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        runCatching {
            // The return exits invoke, so nothing is set while source is null; item goes second.
            val first = source.value ?: return
            first to item
        }
            .onSuccess(result::setValue)
    }
}
