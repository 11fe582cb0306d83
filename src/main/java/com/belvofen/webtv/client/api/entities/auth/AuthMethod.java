package com.belvofen.webtv.client.api.entities.auth;

/**
 * A way to sign in or to sign up, as the server offers them; the UIs show one entry each.
 */
public interface AuthMethod {
    /**
     * The method's name as the server sends it, e.g. "QR_CODE".
     */
    String name();
}
