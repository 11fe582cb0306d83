/*
 * Holds a required show id string and an Int index, and copies them to and from a Bundle or a
 * SavedStateHandle under keys equal to the property names. Readers throw IllegalArgumentException
 * when either key is absent or tvShowId is null. The index range is never checked, so any Int,
 * including a negative one, is accepted.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TvShowTrailerPlaybackFragmentArgs(
  val tvShowId: String,
  val trailerIndex: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tvShowId", this.tvShowId)
    // Stored with putInt, so fromBundle must read it with getInt under the same key.
    result.putInt("trailerIndex", this.trailerIndex)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tvShowId", this.tvShowId)
    result.set("trailerIndex", this.trailerIndex)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvShowTrailerPlaybackFragmentArgs {
      // The class loader is set before the first get call so that stored values can be
      // unparcelled.
      bundle.setClassLoader(TvShowTrailerPlaybackFragmentArgs::class.java.classLoader)
      val __tvShowId : String?
      if (bundle.containsKey("tvShowId")) {
        __tvShowId = bundle.getString("tvShowId")
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
      }
      val __trailerIndex : Int
      // Only presence is checked here, because an Int local cannot hold null.
      if (bundle.containsKey("trailerIndex")) {
        // getInt returns an Int, never null. If the key holds a value of another type, Bundle
        // returns 0 instead of throwing.
        __trailerIndex = bundle.getInt("trailerIndex")
      } else {
        throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
      }
      return TvShowTrailerPlaybackFragmentArgs(__tvShowId, __trailerIndex)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "USELESS_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TvShowTrailerPlaybackFragmentArgs {
      val __tvShowId : String?
      if (savedStateHandle.contains("tvShowId")) {
        __tvShowId = savedStateHandle["tvShowId"]
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable, unlike in fromBundle, because a SavedStateHandle can hold the key with
      // a null value, and that case is rejected below.
      val __trailerIndex : Int?
      if (savedStateHandle.contains("trailerIndex")) {
        __trailerIndex = savedStateHandle["trailerIndex"]
        if (__trailerIndex == null) {
          throw IllegalArgumentException("Argument \"trailerIndex\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here, because each null or missing case has already
      // thrown.
      return TvShowTrailerPlaybackFragmentArgs(__tvShowId, __trailerIndex)
    }
  }
}
