package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Gson-mapped image. The server sends a path relative to the content URL; the repositories
 * prefix it in place.
 */
public class Picture implements Serializable {
    private String path;

    public String getPath() {
        return path != null ? path : "";
    }

    public void setPath(String path) {
        this.path = path;
    }
}
