/*
 * Pairs each incoming value with liveData's current value and sets that pair on result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairSourceFirstThree(
        private val result: MediatorLiveData<Pair<*, *>>,
        private val source: LiveData<*>,
        private val liveData: LiveData<*>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The return leaves invoke, so nothing is emitted while liveData is null; a null incoming
        // value is still paired.
        kotlin.runCatching { (value to (liveData.value ?: return)) }
                .onSuccess(result::setValue)
    }
}
