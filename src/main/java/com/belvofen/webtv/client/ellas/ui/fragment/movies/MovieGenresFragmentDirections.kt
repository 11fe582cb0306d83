/*
 * Builds the action from a genre list to that genre's movies, carrying both the genre's id and its
 * display name.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf

class MovieGenresFragmentDirections private constructor() {
    private data class ActionGenresToMovies(val genreId: String, val genreName: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_genres_to_movies

        /**
         * Both values travel under fixed keys, so the receiving screen must read genreId and
         * genreName by the same names.
         */
        override fun getArguments() = bundleOf("genreId" to genreId, "genreName" to genreName)
    }

    companion object {
        fun actionGenresToMovies(genreId: String, genreName: String): NavDirections =
            ActionGenresToMovies(genreId, genreName)
    }
}
