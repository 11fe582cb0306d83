/*
 * Builds Navigation component NavDirections for each route that leaves the TV catalog screen.
 * Companion factories wrap their arguments in private data classes, whose getActionId returns the
 * action resource and whose getArguments packs each value into a fresh Bundle under fixed string
 * keys. Routes without arguments use ActionOnlyNavDirections instead. The key strings must match
 * the argument names that the destination screens read back.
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
 * The private constructor blocks instances, so callers reach every route through the companion.
 */
class TvCatalogFragmentDirections private constructor() {
  companion object {
    /**
     * channelId may be null. source and openCatalog fall back to null and false when omitted.
     */
    fun actionTvCatalogToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = ActionTvCatalogToTvPlayback(channelId, source, openCatalog)

    fun actionTvCatalogToMovieDetails(movieId: String): NavDirections =
        ActionTvCatalogToMovieDetails(movieId)

    fun actionTvCatalogToTvShowDetails(tvShowId: String): NavDirections =
        ActionTvCatalogToTvShowDetails(tvShowId)

    fun actionTvCatalogToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionTvCatalogToSeasonDetails(tvShowId, seasonId)

    fun actionTvCatalogToEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String,
    ): NavDirections = ActionTvCatalogToEpisodePlayback(tvShowId, seasonId, episodeId)

    fun actionTvCatalogToFavoritesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_favoritesCatalog)

    /**
     * When no option is given, optionId is 0L, and that value is still written into the Bundle.
     */
    fun actionTvCatalogToSettings(optionId: Long = 0L): NavDirections =
        ActionTvCatalogToSettings(optionId)

    fun actionTvCatalogToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_accountDetails)

    fun actionTvCatalogToMoviesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_moviesCatalog)

    fun actionTvCatalogToTvShowsCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_tvShowsCatalog)

    /**
     * The global action goes through FutureNavMainDirections, so its action id comes from the main
     * graph rather than from a tvCatalog action.
     */
    fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections =
        FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }

  /**
   * As a data class, two instances with the same arguments compare equal.
   */
  private data class ActionTvCatalogToTvPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null,
    val openCatalog: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_tvPlayback

    /**
     * The suppression silences the compiler, which cannot prove that Source supports these casts.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The storage method is chosen at runtime from Source's type. A Parcelable type uses
        // putParcelable, otherwise a Serializable type uses putSerializable. If Source is neither,
        // no "source" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          // A null source is still stored under the key, as a null value.
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // openCatalog is always present in the Bundle, so the destination reads false rather than
        // a missing value.
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }

  private data class ActionTvCatalogToMovieDetails(
    val movieId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_movieDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Each call builds a new Bundle, so callers never share or mutate a previous result.
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionTvCatalogToTvShowDetails(
    val tvShowId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  private data class ActionTvCatalogToSeasonDetails(
    val tvShowId: String,
    val seasonId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_seasonDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The seasonDetails destination gets both ids, and they are stored as two separate string
        // keys.
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        return result
      }
  }

  private data class ActionTvCatalogToEpisodePlayback(
    val tvShowId: String,
    val seasonId: String,
    val episodeId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_episodePlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Episode playback receives all three ids. Each key is written even when its string is
        // empty.
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  private data class ActionTvCatalogToSettings(
    val optionId: Long = 0L,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tvCatalog_to_settings

    override fun getArguments(): Bundle {
        val result = Bundle()
        // putLong keeps the full 64-bit optionId without narrowing.
        result.putLong("optionId", this.optionId)
        return result
      }
  }
}
