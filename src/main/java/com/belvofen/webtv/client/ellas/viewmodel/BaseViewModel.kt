/*
 * Ties Rx subscriptions to the view model's lifetime. Unkeyed ones go into a shared composite, and
 * keyed ones go into a map, where a new entry disposes the one it replaces. Everything is disposed
 * in onCleared, and keyed entries can also be disposed early by key.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    private val disposablesMap = HashMap<Any, Disposable>()
    private val disposables = CompositeDisposable()

    fun Disposable.disposeWhenCleared(key: Any? = null) {
        when (key) {
            null -> disposables += this

            else -> disposablesMap.put(key, this)?.dispose()
        }
    }

    /**
     * This is renamed on the JVM because the extension above compiles to the same signature.
     */
    @JvmName("disposeWhenClearedKeyed")
    fun disposeWhenCleared(disposable: Disposable, key: Any? = null) = disposable.disposeWhenCleared(key)

    fun dispose(key: Any): Boolean = when (val disposable = disposablesMap.remove(key)) {
        null -> false

        else -> {
            disposable.dispose()
            true
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposablesMap.values.forEach(Disposable::dispose)
        disposablesMap.clear()

        disposables.clear()
    }
}
