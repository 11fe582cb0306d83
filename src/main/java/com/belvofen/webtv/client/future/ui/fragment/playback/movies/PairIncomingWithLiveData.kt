/*
 * For each incoming first value, pairs it with liveData's current value and sets the pair on
 * result.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairIncomingWithLiveData<First, Second>(
    private val result: MediatorLiveData<Pair<First, Second>>,
    private val source: LiveData<First>,
    private val liveData: LiveData<Second>
) : Function1<First, Unit> {

    override fun invoke(first: First) {
        // A null liveData value returns from invoke itself, so result keeps its last pair.
        runCatching { first to (liveData.value ?: return) }
            .onSuccess { result.value = it }
    }
}
