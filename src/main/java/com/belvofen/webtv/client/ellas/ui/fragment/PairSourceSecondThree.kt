package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceSecondThree(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Emits (source value, this value) whenever source already holds a value.
        kotlin.runCatching { ((source.value ?: return) to value) }
                .onSuccess(result::setValue)
    }
}
