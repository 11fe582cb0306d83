/*
 * Creates the navigation directions for leaving the movie details screen. Each companion factory
 * wraps its arguments in a private data class: the action id picks the route, and the Bundle
 * carries the arguments under fixed string keys. The global TV playback route is handed off to
 * FutureNavMainDirections instead.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class MovieDetailsFragmentDirections private constructor() {
    companion object {
        fun actionMovieDetailsToMoviePlayback(movieId: String): NavDirections =
            ActionMovieDetailsToMoviePlayback(movieId)

        /**
         * This action returns to the same details screen, so another movie's details can open from
         * here.
         */
        fun actionMovieDetailsToMovieDetails(movieId: String): NavDirections =
            ActionMovieDetailsToMovieDetails(movieId)

        fun actionMovieDetailsToMovieTrailerPlayback(
            movieId: String,
            trailerIndex: Int
        ): NavDirections = ActionMovieDetailsToMovieTrailerPlayback(movieId, trailerIndex)

        /**
         * With the defaults, callers may pass only channelId; a null channelId is forwarded
         * unchanged.
         */
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(
            channelId,
            source,
            openCatalog
        )
    }

    private data class ActionMovieDetailsToMoviePlayback(
        val movieId: String,
    ) : NavDirections {
        override fun getActionId() = R.id.action_movieDetails_to_moviePlayback
        /**
         * The receiving side must read the argument back under this exact key.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("movieId", this@ActionMovieDetailsToMoviePlayback.movieId)
            }
    }

    private data class ActionMovieDetailsToMovieDetails(
        val movieId: String,
    ) : NavDirections {
        override fun getActionId() = R.id.action_movieDetails_to_movieDetails
        override fun getArguments(): Bundle = Bundle().apply {
                putString("movieId", this@ActionMovieDetailsToMovieDetails.movieId)
            }
    }

    private data class ActionMovieDetailsToMovieTrailerPlayback(
        val movieId: String,
        val trailerIndex: Int
    ) : NavDirections {
        override fun getActionId() = R.id.action_movieDetails_to_movieTrailerPlayback
        override fun getArguments(): Bundle = Bundle().apply {
                putString("movieId", this@ActionMovieDetailsToMovieTrailerPlayback.movieId)
                // No range check is done here, so any Int, even a negative one, is sent as the
                // index.
                putInt("trailerIndex", this@ActionMovieDetailsToMovieTrailerPlayback.trailerIndex)
            }
    }
}
