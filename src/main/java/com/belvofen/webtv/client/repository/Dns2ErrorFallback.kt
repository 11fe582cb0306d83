/*
 * Maps any error to the fixed text unknown, ignoring the throwable.
 */
package com.belvofen.webtv.client.repository

object Dns2ErrorFallback : (Throwable) -> String {
    override fun invoke(error: Throwable): String = "unknown"
}
