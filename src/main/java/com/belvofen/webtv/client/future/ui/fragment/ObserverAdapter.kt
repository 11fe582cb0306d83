/*
 * Wraps a lambda as a LiveData Observer and exposes that lambda through FunctionAdapter.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when they wrap the same lambda, so removing an observer with a fresh
     * wrapper of that lambda matches the registered one, and hashCode follows the same rule.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
