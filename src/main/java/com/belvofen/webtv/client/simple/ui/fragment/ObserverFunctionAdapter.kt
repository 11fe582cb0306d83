/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers of one function match.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Lets a plain function be used as a LiveData observer.
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: kotlin.Any?): Boolean {
        // Any Observer that also exposes an equal function delegate counts as equal, even when it
        // is of another class.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
