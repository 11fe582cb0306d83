/*
 * Reads the gateway from the Wi-Fi DHCP info and formats it through the repository; the Boolean
 * argument is ignored.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.net.wifi.WifiManager

class GatewayAddress(private val context: Context) : (Boolean) -> String {

    override fun invoke(trigger: Boolean): String {
        val wm =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return DeviceRepository.formatAddress(wm?.dhcpInfo?.gateway)
    }


}
