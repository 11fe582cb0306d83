/*
 * Builds the navigation requests that leave the search screen. Each companion factory returns a
 * NavDirections that pairs an action id with an argument Bundle. The three private data classes
 * hold those arguments and write them into a new Bundle each time getArguments is called, under
 * the keys the destinations read. The global playback factory passes its arguments to
 * FutureNavMainDirections rather than using a class from this file.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

import java.io.Serializable

/**
 * The private constructor means callers go through the companion factories only.
 */
class SearchFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal arguments compare equal.
   */
  private data class ActionSearchToTvPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null,
    val openCatalog: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_tvPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The branch is chosen from Source's declared class, not the runtime value. A null source
        // is therefore still stored under "source". If Source is neither Parcelable nor
        // Serializable, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }

  private data class ActionSearchToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_movieDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionSearchToTvShowDetails(
    val tvShowId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  companion object {
    fun actionSearchToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = ActionSearchToTvPlayback(channelId, source, openCatalog)

    fun actionSearchToMovieDetails(movieId: String): NavDirections = ActionSearchToMovieDetails(movieId)

    fun actionSearchToTvShowDetails(tvShowId: String): NavDirections = ActionSearchToTvShowDetails(tvShowId)

    /**
     * Takes the same arguments as actionSearchToTvPlayback, but the action id comes from the main
     * graph's global action.
     */
    fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections =
        FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}
