package com.belvofen.webtv.client.api.entities.auth;

/**
 * Gson-mapped device code: the code the user enters on another device (or the URL a QR code
 * holds), how many seconds it stays valid, and how often, in seconds, to poll for the token.
 */
public class AuthorizationCode {
    private String deviceCode;
    private String userCode;
    private String authorizationUrl;
    private long expiresIn;
    private int interval;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public int getInterval() {
        return interval;
    }
}
