package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream;

/**
 * Gson-mapped clip, a trailer or a promo clip: a stream with a title and a description of its
 * own.
 */
public class MediaClip extends MediaStream {
    private String title;
    private String description;

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }
}
