/*
 * Sets result to a pair holding the incoming item first and liveData's current value second.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class SimpleEpgFragmentDatesPlusFirst(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        runCatching {
            // While liveData is null, this returns from invoke and nothing is set.
            val second = liveData.value ?: return
            item to second
        }
            .onSuccess(result::setValue)
    }
}
