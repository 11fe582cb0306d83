package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class OnCreatePlaybackViewPairSecond(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<*>
) : (Any?) -> Unit {
    override fun invoke(second: Any?) {
        runCatching {
            // Nothing is emitted until source holds a non-null value; that value goes first.
            val value = source.value ?: return
            Pair(value, second)
        }.onSuccess {
            result.value = it
        }
    }
}
