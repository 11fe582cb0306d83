/*
 * Builds the info line for a title and a millisecond duration: the year, the formatted duration
 * and the comma-joined tags, separated by spaced bullets.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

import java.util.concurrent.TimeUnit

internal class InfoTextFormatter(private val fragment: MoviePlaybackFragment) :
    (Pair<VideoTitle, Long>) -> String {

    override fun invoke(it: Pair<VideoTitle, Long>) = fragment.run {
        val format = when (TimeUnit.MILLISECONDS.toHours(it.second) > 0) {
            true -> timeFormat
            false -> timeFormatNoHours
        }

        // A null year and missing or blank tags are dropped, so a title with neither yields only
        // the duration.
        listOfNotNull(
            it.first?.year?.toString(),
            format.format(it.second),
            it.first?.tags?.joinToString(", ")?.takeUnless(String::isBlank)
        ).joinToString(" \u2022 ")
    }
}
