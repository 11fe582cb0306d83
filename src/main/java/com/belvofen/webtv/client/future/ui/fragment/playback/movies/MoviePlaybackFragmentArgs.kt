/*
 * Carries the single required movieId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "movieId". Both readers reject a missing key and a
 * present-but-null value with IllegalArgumentException. So a built instance always holds a
 * non-null id.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MoviePlaybackFragmentArgs(
  val movieId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("movieId", this.movieId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("movieId", this.movieId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoviePlaybackFragmentArgs {
      bundle.classLoader = MoviePlaybackFragmentArgs::class.java.classLoader
      // Key presence and a null value are checked separately, so the two failures give different
      // messages. For example, a bundle with movieId mapped to null fails with the non-null
      // message, not the missing one.
      val __movieId : String?
      if (bundle.containsKey("movieId")) {
        __movieId = bundle.getString("movieId")
        if (__movieId == null) {
          throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      return MoviePlaybackFragmentArgs(__movieId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoviePlaybackFragmentArgs {
      val __movieId : String?
      if (savedStateHandle.contains("movieId")) {
        // These are the same two checks as in fromBundle, made against the handle.
        __movieId = savedStateHandle["movieId"]
        if (__movieId == null) {
          throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      return MoviePlaybackFragmentArgs(__movieId)
    }
  }
}
