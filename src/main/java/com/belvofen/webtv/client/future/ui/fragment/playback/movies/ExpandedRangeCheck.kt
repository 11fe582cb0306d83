/*
 * Takes a duration and a position in milliseconds and is true while the position is between zero
 * and thirty seconds before the end.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import java.util.concurrent.TimeUnit

internal object ExpandedRangeCheck : (Pair<Long, Long>) -> Boolean {

    override fun invoke(it: Pair<Long, Long>): Boolean {
        val current = it.second
        // An unknown (zero) duration counts as expanded
        val duration = it.first.takeIf { it != 0L } ?: return true
        val max = duration - TimeUnit.SECONDS.toMillis(30)
        // With a duration of 120000, max is 90000, so a position of 95000 or a negative position
        // gives false.
        return current in 0..max
    }
}
