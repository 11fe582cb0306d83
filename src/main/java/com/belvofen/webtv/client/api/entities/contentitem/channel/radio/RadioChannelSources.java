package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped answer item of the radio sources request: the streams of one channel.
 */
public class RadioChannelSources {
    private List<MediaStream> sources;

    public List<MediaStream> getSources() {
        return sources != null ? sources : new ArrayList<>();
    }
}
