package com.belvofen.webtv.client.api.entities.common;

/**
 * Request body naming the one item (channel, program or recording) a private API call is about.
 */
public class IdRequest {
    private final String id;

    public IdRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
