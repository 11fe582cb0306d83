package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

/**
 * Update channel offered in the settings, such as a release or beta channel, with the OTA URL its
 * updates come from. A blank URL falls back to the config's global OTA URL.
 */
public class OtaChannel implements Serializable {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
