/*
 * Wraps a one-argument function as a lifecycle Observer that passes each value on, comparing
 * wrappers by the wrapped function.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Separate wrappers of one function compare equal, matching hashCode below.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
