/*
 * Holds one media location with its protocol, priority and ttl, and orders sources by priority
 * with the lowest value first.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;

public class MediaSource implements Comparable<MediaSource>, Serializable {

    private String src;
    private String protocol;
    private int priority;
    private long ttl;

    @Override
    public int compareTo(MediaSource o) {
        return Integer.compare(priority, o.priority);
    }

    public String getSrc() {
        return src != null ? src : "";
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
