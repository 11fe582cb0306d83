package com.belvofen.webtv.client.api.entities.auth;

/**
 * Gson-mapped answer for signing in another device: the URL to open there and how many seconds
 * it stays valid.
 */
public class OtherDeviceAuthResponse {
    private String uri;
    private long expiresIn;

    public String getUri() {
        return uri;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
