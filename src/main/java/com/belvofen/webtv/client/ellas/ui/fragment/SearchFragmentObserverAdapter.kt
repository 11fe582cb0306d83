/*
 * Adapts a plain one-argument function into a LiveData Observer that forwards each value to it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

private class SearchFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash follow the wrapped function, so two adapters around one function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
