package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class LiveDataValueWithItem(
        private val result: MediatorLiveData<Any?>,
        private val source: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        runCatching {
            // Emits nothing while source is null; otherwise emits its value first, item second.
            val value = source.value ?: return
            value to item
        }.onSuccess { result.value = it }
    }
}
