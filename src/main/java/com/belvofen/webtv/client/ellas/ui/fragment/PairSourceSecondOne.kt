package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits the pair only once the first source has a value
class PairSourceSecondOne(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // source supplies the first element; while it is null, invoke returns without emitting.
        kotlin.runCatching { ((source.value ?: return) to value) }
                .onSuccess(result::setValue)
    }
}
