/*
 * Pairs a new first value with liveData's current value and sets that pair on result; while
 * liveData is null, invoke returns and result is left untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class EpisodeTagsPairFirst(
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
