/*
 * Pairs each incoming first value with the value liveData holds at that moment and sets the pair
 * on result.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairIncomingWithLiveDataSecond<First, Second>(
    private val result: MediatorLiveData<Pair<First, Second>>,
    private val source: LiveData<First>,
    private val liveData: LiveData<Second>
) : Function1<First, Unit> {

    override fun invoke(first: First) {
        // While liveData is null the non-local return ends invoke, so no pair is set.
        runCatching { first to (liveData.value ?: return) }
            .onSuccess { result.value = it }
    }
}
