package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits the pair only once the other source has a value
class PairSourceFirstOne(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
        private val liveData: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The return inside runCatching leaves invoke, so nothing is emitted while liveData is
        // null.
        kotlin.runCatching { (value to (liveData.value ?: return)) }
                .onSuccess(result::setValue)
    }
}
