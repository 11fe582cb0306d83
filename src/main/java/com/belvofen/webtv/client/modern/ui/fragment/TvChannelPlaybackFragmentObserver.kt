/*
 * Wraps a function taking Any? as a LiveData Observer and forwards each onChanged value to it.
 * Equality and the hash code follow the wrapped function, so two wrappers around the same function
 * compare as equal.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class TvChannelPlaybackFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = function(value)
}
