package com.belvofen.webtv.client.api.entities.auth

import com.belvofen.webtv.client.api.entities.customer.device.DeviceType

/**
 * Body of the request that lets a signed-in device sign in another one: the other device's
 * details.
 */
class OtherDeviceAuthRequest {
    val device = Device()

    class Device {
        var uuid: String? = null
        var type: DeviceType? = null
        var model: String? = null
        var platform: String? = null
        var brand: String? = null
        var serial: String? = null
        var mac: String? = null
    }
}
