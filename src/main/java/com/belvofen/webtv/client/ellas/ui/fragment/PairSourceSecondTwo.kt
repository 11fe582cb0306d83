package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceSecondTwo(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val thisPlus: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // This value goes second and may be null; only a null thisPlus blocks emission.
        kotlin.runCatching { ((thisPlus.value ?: return) to value) }
                .onSuccess(result::setValue)
    }
}
