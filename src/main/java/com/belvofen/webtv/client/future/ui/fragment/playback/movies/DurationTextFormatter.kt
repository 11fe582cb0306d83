/*
 * Formats a millisecond duration with the fragment's hour format from one full hour (3,600,000 ms)
 * up, while 3,599,999 ms uses the no-hours format.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import java.util.concurrent.TimeUnit

internal class DurationTextFormatter(private val fragment: MoviePlaybackFragment) : (Long) -> String {

    override fun invoke(it: Long) = fragment.run {
        val format = when (TimeUnit.MILLISECONDS.toHours(it) > 0) {
            true -> timeFormat
            false -> timeFormatNoHours
        }
        format.format(it)
    }
}
