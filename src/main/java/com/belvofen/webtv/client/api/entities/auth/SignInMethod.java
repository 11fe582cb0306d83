/*
 * Sign-in methods the app knows; the enum's built-in name() fulfils AuthMethod.
 */
package com.belvofen.webtv.client.api.entities.auth;

public enum SignInMethod implements AuthMethod {
    DEVICE_CODE,
    QR_CODE,
    VOUCHER,
    PASSWORD,
    OTP_EMAIL
}
