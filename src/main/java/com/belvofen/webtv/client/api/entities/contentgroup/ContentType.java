package com.belvofen.webtv.client.api.entities.contentgroup;

/**
 * Kind of content a service, group or promo belongs to. ALL marks promos shown everywhere.
 */
public enum ContentType {
    ALL,
    APP,
    TV,
    RADIO,
    MOVIE,
    TV_SHOW
}
