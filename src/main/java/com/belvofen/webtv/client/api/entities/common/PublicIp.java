package com.belvofen.webtv.client.api.entities.common;

/**
 * Public IP address of the device as the backend sees it.
 */
public class PublicIp {
    private String ip;

    public String getIp() {
        return ip;
    }
}
