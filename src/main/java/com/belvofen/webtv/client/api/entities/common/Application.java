package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * Gson-mapped marketplace application: the package it installs, the APK URL, its title, icon
 * and order in the launcher, and the event id of the brand it is meant for ("0" or none for
 * all).
 */
public class Application implements Serializable {
    private String packageName;
    private String title;
    private Picture icon;
    private int order;
    private String url;
    private String eventId;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public Picture getIcon() {
        return icon;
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
