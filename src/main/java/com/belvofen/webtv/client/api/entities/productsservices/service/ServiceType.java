package com.belvofen.webtv.client.api.entities.productsservices.service;

/**
 * Type of a customer's service. Its spec id selects the content the public API returns.
 */
public enum ServiceType {
    LIVE_TV,
    CATCHUP_TV,
    NPVR,
    VOD,
    RADIO
}
