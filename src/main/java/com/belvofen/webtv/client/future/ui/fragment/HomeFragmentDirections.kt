/*
 * Builds the navigation requests that leave the home screen: each companion factory returns a
 * NavDirections that pairs an action id with an argument Bundle. Actions that carry data use
 * private data classes, which write their fields into a fresh Bundle under fixed string keys each
 * time getArguments is called. Actions without data use ActionOnlyNavDirections. Callers only ever
 * see the NavDirections interface.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

import java.io.Serializable

/**
 * The private constructor keeps the class from being instantiated, so all use goes through the
 * companion factories.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two requests with the same tvShowId compare equal by value.
   */
  private data class ActionHomeToTvShowDetails(
    val tvShowId: String
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putString("tvShowId", this@ActionHomeToTvShowDetails.tvShowId)
    }

    override fun getActionId(): Int = R.id.action_home_to_tvShowDetails
  }

  private data class ActionHomeToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putString("movieId", this@ActionHomeToMovieDetails.movieId)
    }

    override fun getActionId(): Int = R.id.action_home_to_movieDetails
  }

  /**
   * optionId defaults to 0L, so calling actionHomeToSettings() with no argument still writes an
   * "optionId" key holding 0.
   */
  private data class ActionHomeToSettings(
    val optionId: Long = 0L
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putLong("optionId", this@ActionHomeToSettings.optionId)
    }

    override fun getActionId(): Int = R.id.action_home_to_settings
  }

  private data class ActionHomeToSeasonDetails(
    val tvShowId: String,
    val seasonId: String
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      // The key "tvShowId" is the same name that ActionHomeToTvShowDetails uses for its show id.
      putString("tvShowId", this@ActionHomeToSeasonDetails.tvShowId)
      putString("seasonId", this@ActionHomeToSeasonDetails.seasonId)
    }

    override fun getActionId(): Int = R.id.action_home_to_seasonDetails
  }

  private data class ActionHomeToTvShowEpisodePlayback(
    val tvShowId: String,
    val seasonId: String,
    val episodeId: String
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putString("tvShowId", this@ActionHomeToTvShowEpisodePlayback.tvShowId)
      putString("seasonId", this@ActionHomeToTvShowEpisodePlayback.seasonId)
      putString("episodeId", this@ActionHomeToTvShowEpisodePlayback.episodeId)
    }

    override fun getActionId(): Int = R.id.action_home_to_tv_show_episode_playback
  }

  private data class ActionHomeToTvPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null,
    val openCatalog: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      // channelId may be null, and putString then stores a null value under "channelId" instead of
      // leaving the key out.
      putString("channelId", this@ActionHomeToTvPlayback.channelId)
      // The bundle call is chosen at run time by which interface Source implements. Parcelable is
      // tested first, so a type that implements both goes in as a Parcelable. If Source implements
      // neither, no "source" key is written. A null source still goes under the key in either
      // branch.
      if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        putParcelable("source", this@ActionHomeToTvPlayback.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        putSerializable("source", this@ActionHomeToTvPlayback.source as Serializable?)
      }
      // openCatalog defaults to false both here and in the factory, so it is always present in the
      // bundle.
      putBoolean("openCatalog", this@ActionHomeToTvPlayback.openCatalog)
    }

    override fun getActionId(): Int = R.id.action_home_to_tv_playback
  }

  companion object {
    public fun actionHomeToTvShowDetails(tvShowId: String): NavDirections =
        ActionHomeToTvShowDetails(tvShowId)

    /**
     * An argument-free action carries only its action id, so no Bundle data travels with it.
     */
    public fun actionHomeToApps(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_apps)

    public fun actionHomeToMovieDetails(movieId: String): NavDirections =
        ActionHomeToMovieDetails(movieId)

    public fun actionHomeToMyList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_myList)

    public fun actionHomeToSettings(optionId: Long = 0L): NavDirections =
        ActionHomeToSettings(optionId)

    public fun actionHomeToAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_account)

    public fun actionHomeToChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_channels)

    public fun actionHomeToRadio(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_radio)

    public fun actionHomeToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionHomeToSeasonDetails(tvShowId, seasonId)

    public fun actionHomeToTvShowEpisodePlayback(
        tvShowId: String,
        seasonId: String,
        episodeId: String
    ): NavDirections = ActionHomeToTvShowEpisodePlayback(tvShowId, seasonId, episodeId)

    public fun actionHomeToTvPlayback(
        channelId: String?,
        source: TvPlaybackFragment.Source? = null,
        openCatalog: Boolean = false
    ): NavDirections = ActionHomeToTvPlayback(channelId, source, openCatalog)

    public fun actionHomeToMoviesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_moviesCatalog)

    public fun actionHomeToTvShowsCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_tvShowsCatalog)

    /**
     * This factory builds nothing itself and forwards the same three arguments to
     * FutureNavMainDirections.
     */
    public fun actionGlobalToTvPlayback(
        channelId: String?,
        source: TvPlaybackFragment.Source? = null,
        openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)
  }
}
