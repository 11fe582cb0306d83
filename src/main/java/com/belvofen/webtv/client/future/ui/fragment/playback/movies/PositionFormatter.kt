/*
 * Formats a playback position given in milliseconds as text.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import java.util.concurrent.TimeUnit

class PositionFormatter(
    private val fragment: MoviePlaybackFragment,
) : (Long) -> String {
    override fun invoke(position: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(position)
        // Hours are truncated, so 3,599,999 ms picks the no-hours format and 3,600,000 ms picks
        // the full one.
        val format = if (hours > 0) fragment.timeFormat else fragment.timeFormatNoHours
        return format.format(position)
    }
}
