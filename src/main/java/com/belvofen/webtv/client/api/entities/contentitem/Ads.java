package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

/**
 * Ads of a stream: the VAST tag URL the player asks for ad breaks.
 */
public class Ads implements Serializable {
    private String vastUrl;

    public String getVastUrl() {
        return vastUrl;
    }

    public void setVastUrl(String vastUrl) {
        this.vastUrl = vastUrl;
    }
}
