package com.belvofen.webtv.client.api.entities.customer.device;

/**
 * Kind of device the app runs on; sent by name with config, auth and OTA requests.
 */
public enum DeviceType {
    TV,
    STB,
    MOBILE,
    TABLET
}
