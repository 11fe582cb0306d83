package com.belvofen.webtv.client.api.entities.common;

/**
 * Device limit the server reports when too many devices play at once: total is the number of
 * devices allowed. A total of -1 means no limit was hit.
 */
public class ContentLimits {
    private int total;

    public ContentLimits(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public boolean isRestricted() {
        return total >= 0;
    }
}
