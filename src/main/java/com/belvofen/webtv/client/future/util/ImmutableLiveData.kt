/*
 * LiveData that holds one value forever: its setters are no-ops, and each activation re-dispatches
 * the constructor value to observers.
 */
package com.belvofen.webtv.client.future.util

import androidx.lifecycle.LiveData

class ImmutableLiveData<T>(private val mValue: T) : LiveData<T>(mValue) {
    override fun getValue(): T = mValue

    override fun setValue(value: T) {
    }

    override fun postValue(value: T) {
    }

    override fun onActive() {
        super.onActive()
        super.setValue(mValue)
    }
}
