package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;
import java.util.Date;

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

    /**
     * Whether a program from start to stop can be played back now: it has started, and start
     * plus the window is still ahead, the rule TvChannelProgram.setCatchupAvailable applies. A
     * program still running counts, so stop does not narrow it.
     */
    public boolean contains(Date start, Date stop) {
        long now = System.currentTimeMillis();
        return start.getTime() < now && start.getTime() + window > now;
    }
}
