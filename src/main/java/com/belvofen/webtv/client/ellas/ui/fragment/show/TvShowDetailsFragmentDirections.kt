/*
 * Builds the action from a show's details to playing one episode, naming the show, season and
 * episode together.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf

class TvShowDetailsFragmentDirections private constructor() {
    private data class ActionTvShowDetailsToEpisodePlayback(
        val showId: String,
        val seasonId: String,
        val episodeId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowDetails_to_episodePlayback

        /**
         * Each id is stored under its own key, and the String types keep all three non-null.
         */
        override fun getArguments() = bundleOf("showId" to showId, "seasonId" to seasonId, "episodeId" to episodeId)
    }

    companion object {
        fun actionTvShowDetailsToEpisodePlayback(showId: String, seasonId: String, episodeId: String): NavDirections =
            ActionTvShowDetailsToEpisodePlayback(showId, seasonId, episodeId)
    }
}
