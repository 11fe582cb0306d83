/*
 * Lets a lifecycle owner observe LiveData and Rx Observables with a lambda, tied to its own
 * lifecycle. Observables are converted with toLiveData first.
 */
package com.belvofen.webtv.client.simple.util.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable

interface ObservableAwareLifecycleOwner : LifecycleOwner {

    fun <T> LiveData<T>.observe(action: (T) -> Unit) {
        observe(this@ObservableAwareLifecycleOwner, action)
    }

    fun <T> Observable<T>.observe(action: (T) -> Unit) {
        toLiveData().observe(action)
    }
}
