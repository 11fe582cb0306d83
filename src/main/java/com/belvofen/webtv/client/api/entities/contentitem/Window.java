package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

/**
 * Catch-up window of a channel: how long, in milliseconds, a program stays playable after it
 * starts.
 */
public class Window implements Serializable {
    private long window;

    public long getWindow() {
        return window;
    }

    public void setWindow(long window) {
        this.window = window;
    }
}
