/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash code follow the
 * wrapped function. Two wrappers of the same function therefore count as one observer when it is
 * removed or added again.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CatalogFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
