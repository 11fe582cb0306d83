/*
 * Wraps a one-argument function as a LiveData Observer, so each value the observer receives is
 * passed straight to that function.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter
    (private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    // Any Observer that is also a FunctionAdapter counts as equal when it wraps an equal function,
    // and hashCode follows the same function, so the two stay consistent in hash-based
    // collections.
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
