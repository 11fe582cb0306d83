/*
 * Builds navigation directions from the home screen to four destinations: channel playback, TV
 * show details, movie details and episode playback. Each private data class pairs a fixed action
 * ID from R.id with a Bundle of its arguments, and exposes both through the NavDirections
 * interface. The companion's factory functions are the only way to build these classes, and they
 * return them typed as plain NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import java.io.Serializable

/**
 * The private constructor blocks instances, so callers reach the directions only through the
 * companion functions.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same channelId, source and filterType compare equal.
   */
  private data class ActionHomeToChannelPlayback(
    val channelId: String?,
    val source: TvChannelPlaybackFragment.Source? = null,
    val filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_ChannelPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The check is made on the Source class, not on the value, so a null source still takes a
        // Parcelable or Serializable branch and is stored as a null entry. If Source is neither
        // type, the "source" key is left out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // Same class-based rule as for source. A null filterType is written as a null entry, or
        // the key is omitted when ChannelsFilterType is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
          result.putParcelable("filterType", this.filterType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
          result.putSerializable("filterType", this.filterType as Serializable?)
        }
        return result
      }
  }

  private data class ActionHomeToTvShowDetails(
    val showId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("showId", this.showId)
        return result
      }
  }

  private data class ActionHomeToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_movieDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionHomeToTvShowEpisodePlayback(
    val showId: String,
    val seasonId: String,
    val episodeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tv_show_episode_playback

    /**
     * All three IDs are non-null Strings and go under separate keys, so the Bundle always holds
     * exactly three entries.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("showId", this.showId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  companion object {
    /**
     * source and filterType default to null, so a caller may pass only channelId, and channelId
     * itself may also be null.
     */
    public fun actionHomeToChannelPlayback(channelId: String?, source:
        TvChannelPlaybackFragment.Source? = null, filterType: TvChannelPlaybackViewModel.ChannelsFilterType? =
        null): NavDirections = ActionHomeToChannelPlayback(channelId, source, filterType)

    public fun actionHomeToTvShowDetails(showId: String): NavDirections =
        ActionHomeToTvShowDetails(showId)

    public fun actionHomeToMovieDetails(movieId: String): NavDirections =
        ActionHomeToMovieDetails(movieId)

    public fun actionHomeToTvShowEpisodePlayback(
      showId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionHomeToTvShowEpisodePlayback(showId, seasonId, episodeId)
  }
}
