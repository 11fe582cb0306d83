package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped marketplace application: the package it installs, the APK URL, its title, icons
 * and order in the launcher, and the event id of the brand it is meant for ("0" or none for
 * all).
 */
public class Application implements Serializable {
    private String packageName;
    private String title;
    private List<Picture> icons;
    private int order;
    private String url;
    private String eventId;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public List<Picture> getIcons() {
        return icons != null ? icons : new ArrayList<>();
    }

    /**
     * First icon, or null when there is none.
     */
    public Picture getIcon() {
        return icons == null || icons.isEmpty() ? null : icons.get(0);
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    public String getEventId() {
        return eventId;
    }
}
