package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceSecondTwo(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // This value goes second and may be null; only a null source blocks emission.
        kotlin.runCatching { ((source.value ?: return) to value) }
                .onSuccess(result::setValue)
    }
}
