package com.belvofen.webtv.client.repository

object SystemBrandProvider : () -> String? {
    /**
     * Reads the brand property; the result is null when the lookup yields nothing.
     */
    override fun invoke(): String? = DeviceRepository.getSystemProperty("ro.product.brand")
}
