/*
 * Builds the navigation actions that lead away from the movies catalog screen. Each private data
 * class pairs one action id with a Bundle of arguments built on demand in getArguments. Callers
 * never see these classes: the companion factories return them as plain NavDirections. Actions
 * without arguments use ActionOnlyNavDirections instead of a class of their own. The global
 * playback action is passed on to FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; the companion functions are the only
 * entry point.
 */
class MoviesCatalogFragmentDirections private constructor() {
  /**
   * As a data class it compares equal to another instance with the same three ids.
   */
  private data class ActionMoviesToEpisodePlayback(
    public val tvShowId: String,
    public val seasonId: String,
    public val episodeId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_episodePlayback

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // Bundle keys are plain strings, separate from the property names, so renaming a property
        // leaves its key unchanged; the screen that reads the Bundle must use these same names.
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  private data class ActionMoviesToMovieDetails(
    public val movieId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_movieDetails

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionMoviesToSeasonDetails(
    public val tvShowId: String,
    public val seasonId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_seasonDetails

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        return result
      }
  }

  /**
   * The default of 0L means actionMoviesToSettings() with no argument still writes 0 under
   * "optionId".
   */
  private data class ActionMoviesToSettings(
    public val optionId: Long = 0L,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_settings

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("optionId", this.optionId)
        return result
      }
  }

  /**
   * channelId may be null; putString then stores a null value under "channelId", so the key is
   * still present.
   */
  private data class ActionMoviesToTvPlayback(
    public val channelId: String?,
    public val source: TvPlaybackFragment.Source? = null,
    public val openCatalog: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_tvPlayback

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The storage type is chosen at runtime from what Source implements: Parcelable is tried
        // first, then Serializable. If Source implements neither, nothing is written under
        // "source". A null source passes either cast and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // openCatalog is always written, so a reader gets false when the caller left the default.
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }

  private data class ActionMoviesToTvShowDetails(
    public val tvShowId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_movies_to_tvShowDetails

    @SuppressLint("RestrictedApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  /**
   * Each function builds a new direction object per call and returns only the NavDirections
   * interface, so callers depend on the action id and arguments, not on the private classes.
   */
  public companion object {
    public fun actionMoviesToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = ActionMoviesToTvPlayback(channelId, source, openCatalog)

    public fun actionMoviesToMovieDetails(movieId: String): NavDirections =
        ActionMoviesToMovieDetails(movieId)

    public fun actionMoviesToTvShowDetails(tvShowId: String): NavDirections =
        ActionMoviesToTvShowDetails(tvShowId)

    public fun actionMoviesToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionMoviesToSeasonDetails(tvShowId, seasonId)

    public fun actionMoviesToEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String,
    ): NavDirections = ActionMoviesToEpisodePlayback(tvShowId, seasonId, episodeId)

    /**
     * ActionOnlyNavDirections carries just the action id; no arguments are added to its Bundle.
     */
    public fun actionMoviesToFavoritesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_favoritesCatalog)

    public fun actionMoviesToSettings(optionId: Long = 0L): NavDirections =
        ActionMoviesToSettings(optionId)

    public fun actionMoviesToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_accountDetails)

    public fun actionMoviesToTvCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_tvCatalog)

    public fun actionMoviesToTvShowsCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_tvShowsCatalog)

    /**
     * The action id and Bundle come from FutureNavMainDirections, not from
     * ActionMoviesToTvPlayback, even though both take the same parameters.
     */
    public fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)
  }
}
