package com.belvofen.webtv.client.api.entities.auth;

/**
 * Gson-mapped token the private API issues on sign-in; requests send it as
 * "<tokenType> <accessToken>".
 */
public class AuthToken {
    private String tokenType;
    private String accessToken;
    private String refreshToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
