package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairLiveDataWithIncoming<First, Second>(
    private val result: MediatorLiveData<Pair<First, Second>>,
    private val source: LiveData<First>
) : Function1<Second, Unit> {

    override fun invoke(second: Second) {
        // Skips the update while source is still empty; the return exits invoke, not only the
        // lambda.
        runCatching { (source.value ?: return) to second }
            .onSuccess { result.value = it }
    }
}
