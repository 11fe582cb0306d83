/*
 * Each incoming value becomes the first element of a pair whose second element is liveData's
 * current value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceFirstTwo(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
        private val liveData: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null liveData value makes invoke return early, so result is not updated.
        kotlin.runCatching { (value to (liveData.value ?: return)) }
                .onSuccess(result::setValue)
    }
}
