/*
 * Pairs each incoming A with the current value of liveData and writes the pair to the result
 * MediatorLiveData.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairWithLiveData<A, B>(
    private val result: MediatorLiveData<Pair<A, B>>,
    private val source: LiveData<A>,
    private val liveData: LiveData<B>,
) : (A) -> Unit {
    // Emits only once the other source holds a value.
    override fun invoke(value: A) {
        // A null in liveData counts as absent: the inline return leaves invoke and result keeps
        // its old value.
        kotlin.runCatching { value to (liveData.value ?: return) }
            .onSuccess { result.value = it }
    }
}
