package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class EpisodeTagsPairSecond(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<*>
) : (Any?) -> Unit {
    override fun invoke(second: Any?) {
        runCatching {
            // Skips emitting while source is null; otherwise pairs its value first, then second.
            val value = source.value ?: return
            Pair(value, second)
        }.onSuccess {
            result.value = it
        }
    }
}
