/*
 * Checks that the position (second) lies between 0 and 30 seconds before the end (first),
 * inclusive; a zero end always yields true.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import java.util.concurrent.TimeUnit

private object IsExpandedWindowCheck : (Pair<Long, Long>) -> Boolean {
    override fun invoke(it: Pair<Long, Long>): Boolean {
        return if (0L != it.first) {
            // An end of 600000 gives 570000.
            val window = it.first - TimeUnit.SECONDS.toMillis(30)
            val position = it.second
            !(0L > position || position > window)
        } else {
            true
        }
    }
}
