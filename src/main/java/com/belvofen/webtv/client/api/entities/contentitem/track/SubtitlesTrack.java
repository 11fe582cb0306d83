package com.belvofen.webtv.client.api.entities.contentitem.track;

import java.io.Serializable;

/**
 * Subtitles track listed for a stream. Only carried along with the stream; no caller reads
 * its fields.
 */
public class SubtitlesTrack implements Serializable {
}
