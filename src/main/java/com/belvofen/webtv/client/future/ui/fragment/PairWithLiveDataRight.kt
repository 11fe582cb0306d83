package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Pairs the latest value of [source] with each emitted value; emits nothing while that has no value.
class PairWithLiveDataRight(
    private val result: MediatorLiveData<Any>,
    private val source: LiveData<Any>
) : (Any?) -> Unit {
    override fun invoke(sender: Any?) {
        runCatching {
            // Returning here exits invoke, not only the lambda, so result is left unchanged.
            val first = source.value ?: return

            first to sender
        }.onSuccess(result::setValue)
    }
}
