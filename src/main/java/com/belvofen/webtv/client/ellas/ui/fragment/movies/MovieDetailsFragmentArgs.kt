/*
 * Reads the required movie id from a navigation bundle. A missing or null value throws
 * IllegalArgumentException naming the argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MovieDetailsFragmentArgs(val movieId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieDetailsFragmentArgs = MovieDetailsFragmentArgs(
            requireNotNull(bundle.getString("movieId")) { "Required argument \"movieId\" is missing" }
        )
    }
}
