/*
 * Turns a function into a LiveData Observer that hands each changed value straight to that
 * function.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SimpleEpgFragmentObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers of one function
     * match.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
