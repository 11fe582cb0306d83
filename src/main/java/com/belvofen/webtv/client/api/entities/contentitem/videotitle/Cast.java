/*
 * A cast member is only a name; a missing name reads as "", and toString returns that same text.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.io.Serializable;

/**
 * Gson-mapped cast member of a title.
 */
public class Cast implements Serializable {
    private String name;

    public String getName() {
        return name != null ? name : "";
    }

    @Override
    public String toString() {
        return getName();
    }
}
