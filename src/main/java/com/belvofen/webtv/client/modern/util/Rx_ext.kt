/*
 * Extension functions that make a Flowable or Observable emit a default from action(null) first
 * and replace errors with action(error), suppressing consecutive duplicates.
 */
package com.belvofen.webtv.client.modern.util

import io.reactivex.Flowable
import io.reactivex.Observable

fun <T> Flowable<T>.defaultReturn(action: (Throwable?) -> T): Flowable<T> =
    Flowable.merge(
        Flowable.just(action(null)),
        this.onErrorReturn(action)
    ).distinctUntilChanged()

fun <T> Observable<T>.defaultReturn(action: (Throwable?) -> T): Observable<T> =
    Observable.merge(
        Observable.just(action(null)),
        this.onErrorReturn(action)
    ).distinctUntilChanged()
