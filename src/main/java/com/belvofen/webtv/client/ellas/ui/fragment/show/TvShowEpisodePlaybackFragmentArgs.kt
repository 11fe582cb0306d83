/*
 * Carries three required string ids for a show, a season and an episode between navigation
 * destinations, in a Bundle or a SavedStateHandle under the keys "showId", "seasonId" and
 * "episodeId". The to* methods write all three keys. The from* methods read them back in that
 * order and throw IllegalArgumentException at the first key that is missing or holds null. Writer
 * and reader match only by these literal key strings, so renaming a key on one side alone breaks
 * every round trip.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Equality and hashCode cover all three ids, so fromBundle(toBundle()) returns an instance equal
 * to the original.
 */
data class TvShowEpisodePlaybackFragmentArgs(
  val showId: String,
  val seasonId: String,
  val episodeId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("showId", this.showId)
    result.putString("seasonId", this.seasonId)
    result.putString("episodeId", this.episodeId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showId", this.showId)
    result.set("seasonId", this.seasonId)
    result.set("episodeId", this.episodeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvShowEpisodePlaybackFragmentArgs {
      // Sets the loader before any read so that lazily unparcelled contents resolve through this
      // class's loader.
      bundle.setClassLoader(TvShowEpisodePlaybackFragmentArgs::class.java.classLoader)
      val __showId : String?
      if (bundle.containsKey("showId")) {
        __showId = bundle.getString("showId")
        // A key that is present but holds null fails here, with a different message from the
        // missing-key case below. Bundle.getString also yields null when the stored value is not a
        // String, so a bundle built with putInt("showId", 5) fails here too.
        if (__showId == null) {
          throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      val __seasonId : String?
      if (bundle.containsKey("seasonId")) {
        __seasonId = bundle.getString("seasonId")
        if (__seasonId == null) {
          throw IllegalArgumentException("Argument \"seasonId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"seasonId\" is missing and does not have an android:defaultValue")
      }
      val __episodeId : String?
      if (bundle.containsKey("episodeId")) {
        __episodeId = bundle.getString("episodeId")
        if (__episodeId == null) {
          throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three checks pass, so each local is smart-cast to a non-null String.
      return TvShowEpisodePlaybackFragmentArgs(__showId, __seasonId, __episodeId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TvShowEpisodePlaybackFragmentArgs {
      // Same rules and order as fromBundle, but read from the handle. If a handle lacks both
      // "seasonId" and "episodeId", only the seasonId error is thrown.
      val __showId : String?
      if (savedStateHandle.contains("showId")) {
        __showId = savedStateHandle["showId"]
        if (__showId == null) {
          throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      val __seasonId : String?
      if (savedStateHandle.contains("seasonId")) {
        __seasonId = savedStateHandle["seasonId"]
        if (__seasonId == null) {
          throw IllegalArgumentException("Argument \"seasonId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"seasonId\" is missing and does not have an android:defaultValue")
      }
      val __episodeId : String?
      if (savedStateHandle.contains("episodeId")) {
        __episodeId = savedStateHandle["episodeId"]
        if (__episodeId == null) {
          throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
      }
      return TvShowEpisodePlaybackFragmentArgs(__showId, __seasonId, __episodeId)
    }
  }
}
