/*
 * Disposes a disposable once the lifecycle leaves the state it was in when this observer was
 * built, then unregisters the observer.
 */
package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Lifecycle observer that disposes RxJava disposables automatically.
 */
internal class RxJavaLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val disposable: Disposable
) : DefaultLifecycleObserver {

    /**
     * Read once at construction: RESUMED means disposal on pause, STARTED on stop, CREATED on
     * destroy, and any other state never disposes.
     */
    private val state = lifecycle.currentState

    override fun onPause(owner: LifecycleOwner) {
        if(state == Lifecycle.State.RESUMED) {
            disposable.dispose()
            // Unregistering means the lifecycle no longer holds this observer after disposal.
            lifecycle.removeObserver(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if(state == Lifecycle.State.STARTED) {
            disposable.dispose()
            lifecycle.removeObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if(state == Lifecycle.State.CREATED) {
            disposable.dispose()
            lifecycle.removeObserver(this)
        }
    }
}
