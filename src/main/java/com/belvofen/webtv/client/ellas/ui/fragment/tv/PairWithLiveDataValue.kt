/*
 * Observer callback that sets the mediator to a pair of the incoming value and the watched
 * LiveData's current value, in that order, whenever that value is present.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class PairWithLiveDataValue(
        private val result: MediatorLiveData<Any?>,
        private val source: LiveData<Any?>,
        private val liveData: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(pair: Any?) {
        runCatching {
            // The inline runCatching lets this return leave invoke, so a null value keeps the
            // mediator's previous value.
            val date = liveData.value ?: return
            pair to date
        }.onSuccess { result.value = it }
    }
}
