/*
 * Turns a pair of an episode and a duration in milliseconds into one subtitle line, joining year,
 * minutes, series title and tags with bullets.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import java.util.concurrent.TimeUnit

private class EpisodeTagsLine(
    private val fragment: TvShowEpisodePlaybackFragment
) : (Pair<TvShowEpisode?, Long>) -> String {
    override fun invoke(it: Pair<TvShowEpisode?, Long>): String {
        val episode = it.first

        val episodeYear = episode?.year
        // toMinutes truncates, so 125000 ms shows as 2 minutes.
        val duration = fragment.getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(it.second))
        val seriesTitle = episode
            ?.parent
            ?.title
            ?.takeUnless { it.isBlank() }
        val episodeTags = episode
            ?.tags
            ?.joinToString()
            ?.takeUnless { it.isBlank() }

        // Null or blank parts are dropped; the duration always stays, even with no episode.
        return listOfNotNull(episodeYear, duration, seriesTitle, episodeTags)
            .joinToString(" • ")
    }

}
