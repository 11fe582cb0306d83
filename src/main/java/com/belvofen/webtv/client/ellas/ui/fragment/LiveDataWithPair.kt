package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LiveDataWithPair<A, B>(
    private val result: MediatorLiveData<Pair<A, B>>,
    private val source: LiveData<A>,
) : (B) -> Unit {
    // Emits only once the other source holds a value.
    override fun invoke(value: B) {
        // A null first source returns from invoke early, leaving result unchanged.
        kotlin.runCatching { (source.value ?: return) to value }
            .onSuccess { result.value = it }
    }
}
