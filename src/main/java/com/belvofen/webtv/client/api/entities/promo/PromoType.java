/*
 * Lists the kinds a promo item can be, including content and navigation targets.
 */
package com.belvofen.webtv.client.api.entities.promo;

public enum PromoType {
    PROMO_DETAILS,
    PROMO_TICKER,
    PROMO_CLIP,

    TV_CHANNEL,
    RADIO_CHANNEL,
    VOD_MOVIE,
    VOD_TVSHOW,
    VOD_SEASON,
    VOD_EPISODE,
    NAVIGATE
}
