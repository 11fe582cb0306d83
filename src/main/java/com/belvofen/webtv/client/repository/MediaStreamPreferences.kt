package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

/**
 * Applies the viewer's choices to a stream before it is played: the item's own aspect ratio, or
 * the global one when the item has none (a marker ratio of 0 or -1 keeps the stream's ratio), and
 * the audio and subtitle languages in order of preference.
 */
internal fun MediaStream.withPreferences(
    localAspectRatio: AspectRatio,
    globalAspectRatio: AspectRatio,
    audioLanguages: List<String>,
    subtitlesLanguages: List<String>
): MediaStream = apply {
    screenRatio = (if (localAspectRatio != AspectRatio.ASPECT_RATIO_DEFAULT) localAspectRatio else globalAspectRatio).ratio
    this.audioLanguages = audioLanguages
    this.subtitlesLanguages = subtitlesLanguages
}
