/*
 * Adapts a Kotlin function to an androidx Observer, with equality based on the wrapped function so
 * that two adapters of the same lambda count as one observer.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SettingsObserverAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * Forwards each value unchanged; the function takes a nullable parameter, so null values are
     * accepted too.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashing the delegate keeps the hash code consistent with equals, so equal adapters land in
     * the same bucket.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
