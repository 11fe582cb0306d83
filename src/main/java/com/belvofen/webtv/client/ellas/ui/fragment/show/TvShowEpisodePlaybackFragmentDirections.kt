package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.simple.util.bundleOf

/**
 * The ids that lead to a show's first episode (show, season, episode), or null while the show
 * holds no season with episodes.
 */
val TvShow.firstPlayablePath: List<String>?
    get() = seasons?.firstOrNull { !it.episodes.isNullOrEmpty() }
        ?.let { season -> listOf(id, season.id, season.episodes.first().id) }

class TvShowEpisodePlaybackFragmentDirections private constructor() {
    private data class ActionNext(val path: List<String>) : NavDirections {
        override fun getActionId(): Int = R.id.action_next

        override fun getArguments() = bundleOf("showId" to path[0], "seasonId" to path[1], "episodeId" to path[2])
    }

    companion object {
        /** Plays the episode at [path] (show, season and episode id) in place of this one. */
        fun actionNext(path: List<String>): NavDirections = ActionNext(path)
    }
}
