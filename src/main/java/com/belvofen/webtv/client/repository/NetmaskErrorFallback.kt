/*
 * Maps any error to the placeholder netmask text "unknown".
 */
package com.belvofen.webtv.client.repository

internal object NetmaskErrorFallback: (Throwable) -> String {
    override fun invoke(it: Throwable) = "unknown"
}
