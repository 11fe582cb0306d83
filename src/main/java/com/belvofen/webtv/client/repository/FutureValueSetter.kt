/*
 * Adapts a FutureValue to a string callback, setting it on each invocation.
 */
package com.belvofen.webtv.client.repository

internal class FutureValueSetter(private val future: FutureValue<String>) : (String) -> Unit {
    override fun invoke(s: String) {
        future.value = s
    }
}
