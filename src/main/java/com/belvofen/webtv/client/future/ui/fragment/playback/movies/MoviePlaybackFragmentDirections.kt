/*
 * Builds navigation actions from the movie playback screen. One goes to movie details and carries
 * a movieId. A global one goes to TV playback and only forwards to the app-wide directions. The
 * class cannot be instantiated, so callers use the companion functions.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class MoviePlaybackFragmentDirections private constructor() {
  private data class ActionMoviePlaybackToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_moviePlayback_to_movieDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  companion object {
    /**
     * Returns the private type as NavDirections, so callers get the action id and arguments but
     * not the data class.
     */
    fun actionMoviePlaybackToMovieDetails(movieId: String): NavDirections =
        ActionMoviePlaybackToMovieDetails(movieId)

    fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}
