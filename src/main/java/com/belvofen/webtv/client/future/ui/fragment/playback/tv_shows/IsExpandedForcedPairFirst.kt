package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class IsExpandedForcedPairFirst(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<*>,
    private val liveData: LiveData<*>
) : (Any?) -> Unit {
    /**
     * Emits (first, liveData value); the return leaves invoke while liveData is still null.
     */
    override fun invoke(first: Any?) {
        runCatching {
            val value = liveData.value ?: return
            Pair(first, value)
        }.onSuccess {
            result.value = it
        }
    }
}
