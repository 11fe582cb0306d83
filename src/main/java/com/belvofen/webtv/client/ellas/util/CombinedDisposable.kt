package com.belvofen.webtv.client.ellas.util

import io.reactivex.disposables.Disposable

interface CombinedDisposable : Disposable {

    val disposables: List<Disposable>

    override fun dispose() {
        disposables.filterNotNull()
            .run {
                // Disposes every entry only if at least one is still live.
                if (any { !it.isDisposed }) {
                    forEach(Disposable::dispose)
                }
            }
    }

    override fun isDisposed(): Boolean = disposables.filterNotNull().all { it.isDisposed }
}
