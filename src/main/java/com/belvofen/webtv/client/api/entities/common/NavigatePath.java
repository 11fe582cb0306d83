package com.belvofen.webtv.client.api.entities.common;

/**
 * Screen a NAVIGATE promo opens.
 */
public enum NavigatePath {
    FAVORITES,
    CUSTOMER_DETAILS,
    SETTINGS,
    SUPPORT,
    ABOUT
}
