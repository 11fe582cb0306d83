/*
 * Creates the actions a movie's details screen can take: play the movie from a given position, or
 * open another movie's details.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf

class MovieDetailsFragmentDirections private constructor() {
    /**
     * Private data classes hide behind the companion's factories, and equal ids and positions give
     * equal actions.
     */
    private data class ActionMovieDetailsToMoviePlayback(val movieId: String, val position: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_movieDetails_to_moviePlayback

        override fun getArguments() = bundleOf("movieId" to movieId, "position" to position)
    }

    private data class ActionMovieDetailsToMovieDetails(val movieId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_movieDetails_to_movieDetails

        /**
         * The key movieId is the one MovieDetailsFragmentArgs.fromBundle requires, so the details
         * screen that opens can read it.
         */
        override fun getArguments() = bundleOf("movieId" to movieId)
    }

    companion object {
        fun actionMovieDetailsToMoviePlayback(movieId: String, position: Long): NavDirections =
            ActionMovieDetailsToMoviePlayback(movieId, position)

        fun actionMovieDetailsToMovieDetails(movieId: String): NavDirections =
            ActionMovieDetailsToMovieDetails(movieId)
    }
}
