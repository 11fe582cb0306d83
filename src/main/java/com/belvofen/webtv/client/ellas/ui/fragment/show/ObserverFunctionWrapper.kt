/*
 * Adapts a plain function into a LiveData Observer that forwards every value and exposes the
 * function as its delegate.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T?) = function(value)
    /**
     * Equality and hashing follow the wrapped function, so two wrappers compare equal whenever
     * their functions do.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
