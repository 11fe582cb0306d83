package com.belvofen.webtv.client.api.entities.common;

/**
 * What is being played, as reported to the device-limit check: the content's id and its type,
 * sent by name.
 */
public class ContentInfo {
    private final String contentId;
    private final Type contentType;

    public ContentInfo(String contentId, Type contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public Type getContentType() {
        return contentType;
    }

    public enum Type {
        TV,
        CATCHUP,
        RADIO,
        VOD,
        TV_SHOW
    }
}
