/*
 * Lets an implementer expose several disposables and have them disposed or checked together as
 * one, skipping null entries.
 */
package com.belvofen.webtv.client.ellas.util

import io.reactivex.disposables.Disposable

interface CombinedDisposable : Disposable {

    fun getDisposables(): List<Disposable>

    override fun dispose() {
        getDisposables().filterNotNull()
            .run {
                if (any { !it.isDisposed }) {
                    forEach(Disposable::dispose)
                }
            }
    }

    /**
     * An empty or all-null list counts as disposed, because all() is true when there are no
     * elements.
     */
    override fun isDisposed(): Boolean = getDisposables().filterNotNull().all { it.isDisposed }
}
