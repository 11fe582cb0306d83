/*
 * Wraps a function as a LiveData Observer whose identity follows that function, so two wrappers
 * around one function compare equal.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LiveDataObserver<T : Any>(
    // The function1 with runtime type: (T) -> kotlin.Unit
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
