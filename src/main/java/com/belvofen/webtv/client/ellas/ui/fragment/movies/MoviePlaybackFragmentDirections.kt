/*
 * Builds the Navigation action from the playback screen to movie details, carrying the movie id in
 * a Bundle under "movieId". The constructor and the data class are private, so the companion
 * factory is the only way to get one, and it is typed as NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

public class MoviePlaybackFragmentDirections private constructor() {
  private data class ActionMoviePlaybackToMovieDetails(
    public val movieId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_moviePlayback_to_movieDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  public companion object {
    public fun actionMoviePlaybackToMovieDetails(movieId: String): NavDirections =
        ActionMoviePlaybackToMovieDetails(movieId)
  }
}
