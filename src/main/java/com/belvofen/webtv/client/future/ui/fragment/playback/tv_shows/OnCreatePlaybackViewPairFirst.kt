/*
 * Combines a new first value with liveData's current one into a Pair set on result; if liveData
 * holds null, the return skips the update.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class OnCreatePlaybackViewPairFirst(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<*>,
    private val liveData: LiveData<*>
) : (Any?) -> Unit {
    override fun invoke(first: Any?) {
        runCatching {
            val value = liveData.value ?: return
            Pair(first, value)
        }.onSuccess {
            result.value = it
        }
    }
}
