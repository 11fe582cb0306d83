package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

/**
 * MPAA film rating; Gson maps the JSON names "G", "PG", "PG_13", "R" and "NC_17".
 */
public enum MpaaRating {
    G,
    PG,
    PG_13,
    R,
    NC_17
}
