/*
 * Builds the Navigation action from the catalog screen to movie details, putting the movie id in a
 * Bundle under "movieId". The private constructor and data class leave the companion factory as
 * the only entry point, and it returns the result typed as NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

public class MoviesCatalogFragmentDirections private constructor() {
  private data class ActionMoviesToMovieDetails(
    public val movieId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_movieDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  public companion object {
    public fun actionMoviesToMovieDetails(movieId: String): NavDirections =
        ActionMoviesToMovieDetails(movieId)
  }
}
