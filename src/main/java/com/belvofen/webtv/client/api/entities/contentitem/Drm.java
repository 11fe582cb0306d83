package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

/**
 * DRM sessions of a stream, one per key system; a missing system is null.
 */
public class Drm implements Serializable {
    private DrmSession widevine;
    private DrmSession playready;

    public DrmSession getWidevine() {
        return widevine;
    }

    public void setWidevine(DrmSession widevine) {
        this.widevine = widevine;
    }

    public DrmSession getPlayready() {
        return playready;
    }

    public void setPlayready(DrmSession playready) {
        this.playready = playready;
    }
}
