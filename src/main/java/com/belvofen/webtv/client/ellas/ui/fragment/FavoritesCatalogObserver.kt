/*
 * Wraps a Kotlin lambda as a LiveData Observer and hands each changed value to it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FavoritesCatalogObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) = function(t)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hash depend only on the wrapped function, so two adapters built around the
        // same lambda count as one observer.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
