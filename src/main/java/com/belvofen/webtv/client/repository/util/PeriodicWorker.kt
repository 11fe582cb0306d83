/*
 * Repeats actions on the Android main thread every given number of milliseconds, with one interval
 * subscription per tag held in a shared map until stopped.
 */
package com.belvofen.webtv.client.repository.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object PeriodicWorker {

    private val disposables = hashMapOf<String, Disposable>()

    fun start(tag: String, delay: Long, action: () -> Unit) {
        // Disposing what put returns cancels any earlier timer under the same tag.
        disposables.put(
            tag, Observable
                .interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action() }
        )?.dispose()
    }

    fun stop(tag: String) {
        disposables.remove(tag)?.dispose()
    }

    fun stopAll() {
        // Copy the keys first, stop() removes entries from the map
        disposables.keys.toList().forEach { stop(it) }
    }

}
