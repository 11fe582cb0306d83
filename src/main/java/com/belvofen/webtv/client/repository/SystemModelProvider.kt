/*
 * Returns the system model property through the repository lookup, possibly null.
 */
package com.belvofen.webtv.client.repository

object SystemModelProvider : () -> String? {
    override fun invoke(): String? = DeviceRepository.getSystemProperty("ro.product.system.model")
}
