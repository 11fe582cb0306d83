/*
 * Lifecycle-bound subscribe overloads. Each one subscribes, then adds an observer to the owner
 * that disposes the subscription on onDestroy, and returns the same Disposable.
 */
package com.belvofen.webtv.client.simple.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Ends the subscription when the owner is destroyed.
 */
private fun Disposable.disposeOnDestroy(owner: LifecycleOwner): Disposable = also { disposable ->
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            disposable.dispose()
        }
    })
}

fun <T> Observable<T>.subscribe(owner: LifecycleOwner, onNext: (T) -> Unit): Disposable =
    subscribe(onNext).disposeOnDestroy(owner)

fun Completable.subscribe(owner: LifecycleOwner): Disposable = subscribe().disposeOnDestroy(owner)

/**
 * The extension takes onError before onSuccess but passes them to RxJava in its order, onSuccess
 * first.
 */
fun <T> Single<T>.subscribe(owner: LifecycleOwner, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError).disposeOnDestroy(owner)
