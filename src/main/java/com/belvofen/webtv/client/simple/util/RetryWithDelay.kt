package com.belvofen.webtv.client.simple.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Retry handler: resubscribes after [delay] while [condition] accepts the error, otherwise passes the error on.
 */
class RetryWithDelay(
        private val delay: Long,
        private val unit: TimeUnit,
        private val condition: (Throwable) -> Boolean = { true }
) : Function<Observable<out Throwable>, Observable<*>> {
    // Each error maps to a timer, whose emission resubscribes, or to an error that ends retrying;
    // retries never stop while condition holds.
    override fun apply(t: Observable<out Throwable>): Observable<*> = t.flatMap {
        if (condition(it)) Observable.timer(delay, unit)
        else Observable.error(it)
    }
}
