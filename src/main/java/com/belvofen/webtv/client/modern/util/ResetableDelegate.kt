package com.belvofen.webtv.client.modern.util

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds a lazily initialized value which can be reset.
 *
 * @param[initializer] function to initialize a value
 */
class ResetableDelegate<T>(private val initializer: () -> T) {
    private val lazyRef = AtomicReference(lazy(initializer))

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = lazyRef.get().value

    /**
     * The next read runs initializer again; the previous value is dropped.
     */
    fun reset() = lazyRef.set(lazy(initializer))
}

fun <T> resetableLazy(initializer: () -> T) = ResetableDelegate(initializer)
