/*
 * Wraps a Kotlin function as an RxJava Function whose apply just calls it.
 */
package com.belvofen.webtv.client.repository

import io.reactivex.functions.Function

private class ReactiveFunctionAdapter<T : Any, R : Any>(private val function: (T) -> R) :
        Function<T, R> {
    override fun apply(t: T) = function(t)
}
