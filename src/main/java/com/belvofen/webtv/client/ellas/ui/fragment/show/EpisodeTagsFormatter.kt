/*
 * Builds the episode's subtitle line: year, formatted minutes, parent show title and joined tags.
 * Null or blank parts are dropped, and the rest are joined with a bullet separator.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import java.util.concurrent.TimeUnit

internal class EpisodeTagsFormatter(
    private val fragment: TvShowEpisodePlaybackFragment,
) : (Pair<TvShowEpisode?, Long>) -> String {
    override fun invoke(episodeAndDuration: Pair<TvShowEpisode?, Long>): String {
        val (episode, duration) = episodeAndDuration
        val year = episode?.year
        // Minutes are truncated, so 2,699,999 ms gives 44. This part is never null, so a null
        // episode yields the minutes text alone.
        val min = fragment.getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(duration))
        val parent = episode?.parent?.title?.takeUnless { title -> title.isBlank() }
        val tags = episode?.tags?.joinToString()?.takeUnless { joined -> joined.isBlank() }
        return listOfNotNull(year, min, parent, tags)
            .joinToString(" \u2022 ")
    }
}
