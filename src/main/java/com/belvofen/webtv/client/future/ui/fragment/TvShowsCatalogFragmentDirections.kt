/*
 * Builds the navigation directions for every action that leaves the TV shows catalog screen. Each
 * companion function wraps its arguments in a private data class. That class's getActionId returns
 * the action's resource id, and its getArguments copies the fields into a fresh Bundle under fixed
 * string keys. Actions with no arguments use ActionOnlyNavDirections instead. The global playback
 * action is built by FutureNavMainDirections. Since the classes are data classes, two directions
 * with equal fields compare equal.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; callers only use the companion
 * functions.
 */
class TvShowsCatalogFragmentDirections private constructor() {
  /**
   * channelId is nullable, so a null id is written to the bundle as a null string under
   * "channelId".
   */
  private data class ActionTvShowsToTvPlayback(
    public val channelId: String?,
    public val source: Source? = null,
    public val openCatalog: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_tvPlayback

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // Source's type is checked at run time. A Parcelable source is written with putParcelable
        // and a Serializable one with putSerializable. If Source is neither, no "source" entry is
        // written. A null source is still written as a null value under the chosen branch.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // openCatalog is always written, so the key is present even when it is the default false.
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }

  /**
   * movieId is non-null, so the bundle always carries a real string under "movieId".
   */
  private data class ActionTvShowsToMovieDetails(
    public val movieId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_movieDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionTvShowsToTvShowDetails(
    public val tvShowId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_tvShowDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  /**
   * Both ids are written under separate keys, with tvShowId first and then seasonId.
   */
  private data class ActionTvShowsToSeasonDetails(
    public val tvShowId: String,
    public val seasonId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_seasonDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        return result
      }
  }

  /**
   * All three ids are required and non-null; each goes under its own key.
   */
  private data class ActionTvShowsToEpisodePlayback(
    public val tvShowId: String,
    public val seasonId: String,
    public val episodeId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_episodePlayback

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  private data class ActionTvShowsToSettings(
    public val optionId: Long = 0L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tvShows_to_settings

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The default 0L is still stored, so "optionId" is always present in the bundle.
        result.putLong("optionId", this.optionId)
        return result
      }
  }

  public companion object {
    public fun actionTvShowsToTvPlayback(
      channelId: String?,
      source: Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = ActionTvShowsToTvPlayback(channelId, source, openCatalog)

    public fun actionTvShowsToMovieDetails(movieId: String): NavDirections =
        ActionTvShowsToMovieDetails(movieId)

    /**
     * This takes the same parameters as actionTvShowsToTvPlayback, but the directions come from
     * FutureNavMainDirections rather than a class in this file.
     */
    public fun actionGlobalToTvPlayback(
      channelId: String?,
      source: Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)

    public fun actionTvShowsToTvShowDetails(tvShowId: String): NavDirections =
        ActionTvShowsToTvShowDetails(tvShowId)

    public fun actionTvShowsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionTvShowsToSeasonDetails(tvShowId, seasonId)

    public fun actionTvShowsToEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionTvShowsToEpisodePlayback(tvShowId, seasonId, episodeId)

    /**
     * ActionOnlyNavDirections holds only the action id and returns an empty argument bundle; the
     * account, TV catalog and movies catalog actions below work the same way.
     */
    public fun actionTvShowsToFavoritesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvShows_to_favoritesCatalog)

    public fun actionTvShowsToSettings(optionId: Long = 0L): NavDirections =
        ActionTvShowsToSettings(optionId)

    public fun actionTvShowsToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvShows_to_accountDetails)

    public fun actionTvShowsToTvCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvShows_to_tvCatalog)

    public fun actionTvShowsToMoviesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvShows_to_moviesCatalog)
  }
}
