package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Gson-mapped version of the backend API. A Version() made locally has a "" version.
 */
public class Version implements Serializable {
    private String version = "";

    public String getVersion() {
        return version;
    }
}
