package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairLiveDataWithIncomingSecond<First, Second>(
    private val result: MediatorLiveData<Pair<First, Second>>,
    private val source: LiveData<First>
) : Function1<Second, Unit> {

    override fun invoke(second: Second) {
        // No pair is posted until source holds a value; the return leaves invoke.
        runCatching { (source.value ?: return) to second }
            .onSuccess { result.value = it }
    }
}
