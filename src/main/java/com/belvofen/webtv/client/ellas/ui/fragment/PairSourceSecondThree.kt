package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceSecondThree(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val thisPlus: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Emits (thisPlus value, this value) whenever thisPlus already holds a value.
        kotlin.runCatching { ((thisPlus.value ?: return) to value) }
                .onSuccess(result::setValue)
    }
}
