package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class SimpleEpgFragmentProgramsPlusSecond(
    private val result: MediatorLiveData<Any?>,
    private val thisPlus: LiveData<Any?>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        runCatching {
            // The return exits invoke, so nothing is set while thisPlus is null; item goes second.
            val thisPlus = thisPlus.value ?: return
            thisPlus to item
        }
            .onSuccess(result::setValue)
    }
}
