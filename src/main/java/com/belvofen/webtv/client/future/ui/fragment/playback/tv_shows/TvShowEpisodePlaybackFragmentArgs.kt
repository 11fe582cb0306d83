/*
 * Holds three required string identifiers and copies them to and from a Bundle or a
 * SavedStateHandle. Each writer stores every property under a key equal to its name, and each
 * reader looks up the same keys in the order tvShowId, seasonId, episodeId. A reader throws
 * IllegalArgumentException at the first key that is absent or holds null, so a successful round
 * trip gives back an equal instance.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with the same three ids are equal, and none of the ids may be
 * null.
 */
data class TvShowEpisodePlaybackFragmentArgs(
  val tvShowId: String,
  val seasonId: String,
  val episodeId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tvShowId", this.tvShowId)
    result.putString("seasonId", this.seasonId)
    result.putString("episodeId", this.episodeId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tvShowId", this.tvShowId)
    result.set("seasonId", this.seasonId)
    result.set("episodeId", this.episodeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvShowEpisodePlaybackFragmentArgs {
      // The class loader is set before any get call, because a Bundle uses it when it unparcels
      // stored values.
      bundle.setClassLoader(TvShowEpisodePlaybackFragmentArgs::class.java.classLoader)
      val __tvShowId : String?
      if (bundle.containsKey("tvShowId")) {
        __tvShowId = bundle.getString("tvShowId")
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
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
      // This line is reached only when all three values were found and are non-null, so the
      // String? locals are smart-cast to String.
      return TvShowEpisodePlaybackFragmentArgs(__tvShowId, __seasonId, __episodeId)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "USELESS_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TvShowEpisodePlaybackFragmentArgs {
      val __tvShowId : String?
      if (savedStateHandle.contains("tvShowId")) {
        // Unlike the Bundle path, no class loader is set, and presence is checked with contains,
        // not containsKey.
        __tvShowId = savedStateHandle["tvShowId"]
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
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
      // As in fromBundle, any missing or null id has already thrown before this line.
      return TvShowEpisodePlaybackFragmentArgs(__tvShowId, __seasonId, __episodeId)
    }
  }
}
