package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * Only the companion object's factories are usable, because the constructor is private and the
 * action classes are private too, so callers see each action only as NavDirections.
 */
class TvShowDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same tvShowId compare equal. This action leads from
   * a show's details to another show's details, with only the id changing.
   */
  private data class ActionTvShowDetailsToTvShowDetails(
    public val tvShowId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowDetails

    /**
     * A new Bundle is built on every call. The keys here are the names the receiving screen reads
     * its arguments by, so renaming one breaks that lookup.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  private data class ActionTvShowDetailsToSeasonDetails(
    public val tvShowId: String,
    public val seasonId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShowDetails_to_seasonDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        return result
      }
  }

  /**
   * The episode is identified by all three ids together, and each is stored under its own string
   * key.
   */
  private data class ActionTvShowDetailsToTvShowEpisodePlayback(
    public val tvShowId: String,
    public val seasonId: String,
    public val episodeId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowEpisodePlayback

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  private data class ActionTvShowDetailsToTvShowTrailerPlayback(
    public val tvShowId: String,
    public val trailerIndex: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowTrailerPlayback

    /**
     * trailerIndex is stored with putInt, unlike the other arguments, which are strings. No range
     * check is done here, so a value such as -1 passes through unchanged.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putInt("trailerIndex", this.trailerIndex)
        return result
      }
  }

  public companion object {
    /**
     * This delegates to the shared global action in FutureNavMainDirections. Calling it with only
     * a channelId sends source as null and openCatalog as false.
     */
    public fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)

    /**
     * Each factory wraps its arguments in the matching private class and returns it typed as
     * NavDirections.
     */
    public fun actionTvShowDetailsToTvShowDetails(tvShowId: String): NavDirections =
        ActionTvShowDetailsToTvShowDetails(tvShowId)

    public fun actionTvShowDetailsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections
        = ActionTvShowDetailsToSeasonDetails(tvShowId, seasonId)

    public fun actionTvShowDetailsToTvShowEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionTvShowDetailsToTvShowEpisodePlayback(tvShowId, seasonId, episodeId)

    public fun actionTvShowDetailsToTvShowTrailerPlayback(tvShowId: String, trailerIndex: Int):
        NavDirections = ActionTvShowDetailsToTvShowTrailerPlayback(tvShowId, trailerIndex)
  }
}
