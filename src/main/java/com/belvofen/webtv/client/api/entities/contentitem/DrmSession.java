/*
 * Holds one key system's license URI and request headers; the getters return what was stored,
 * except that missing headers read as an empty map.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * License server of one key system and the headers sent with each license request.
 */
public class DrmSession implements Serializable {
    private String licenseUri;
    private Map<String, String> licenseHeaders;

    public String getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(String licenseUri) {
        this.licenseUri = licenseUri;
    }

    public Map<String, String> getLicenseHeaders() {
        // Collections.emptyMap() cannot be changed, so callers must not add headers to the map
        // returned when none were set.
        return licenseHeaders != null ? licenseHeaders : Collections.emptyMap();
    }

    public void setLicenseHeaders(Map<String, String> licenseHeaders) {
        this.licenseHeaders = licenseHeaders;
    }
}
