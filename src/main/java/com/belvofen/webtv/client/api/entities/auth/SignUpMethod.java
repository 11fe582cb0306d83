/*
 * Only email sign-up is known; the enum's name() fulfils AuthMethod.
 */
package com.belvofen.webtv.client.api.entities.auth;

public enum SignUpMethod implements AuthMethod {
    EMAIL
}
