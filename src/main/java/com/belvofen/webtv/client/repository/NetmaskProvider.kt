/*
 * Returns the Wi-Fi DHCP netmask formatted by DeviceRepository.formatAddress; the Boolean argument
 * is ignored.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.net.wifi.WifiManager

internal class NetmaskProvider(private val context: Context) : (Boolean) -> String {
    @Suppress("DEPRECATION")
    override fun invoke(it: Boolean): String {
        // Null when the Wi-Fi service or its DHCP info is unavailable.
        val mask = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.dhcpInfo?.netmask
        return DeviceRepository.formatAddress(mask)
    }
}
