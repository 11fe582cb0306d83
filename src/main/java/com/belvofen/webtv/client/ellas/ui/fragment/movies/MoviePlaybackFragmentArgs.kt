/*
 * Holds the three arguments a movie playback screen receives through Navigation and converts them
 * to and from a Bundle or a SavedStateHandle under keys named after the properties. Each to/from
 * pair round-trips an instance. When reading back, movieId and position are required, while a
 * missing trailerId falls back to -1, the same value as the constructor default.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MoviePlaybackFragmentArgs(
  public val movieId: String,
  public val position: Long,
  public val trailerId: Int = -1,
) : NavArgs {
  @Suppress("CHECKRESULT")
  public fun toBundle(): Bundle {
    // All three keys are written, including trailerId when it is -1, so fromBundle on this result
    // never takes its default branch.
    val result = Bundle()
    result.putString("movieId", this.movieId)
    result.putLong("position", this.position)
    result.putInt("trailerId", this.trailerId)
    return result
  }

  @Suppress("CHECKRESULT")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["movieId"] = this.movieId
    result["position"] = this.position
    result["trailerId"] = this.trailerId
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): MoviePlaybackFragmentArgs {
      // The class loader is set before any read, so values unparcelled from this bundle resolve
      // against the app's classes.
      bundle.setClassLoader(MoviePlaybackFragmentArgs::class.java.classLoader)
      val __movieId : String?
      if (bundle.containsKey("movieId")) {
        // getString returns null both for a stored null and for a value that is not a String, so
        // requireNotNull throws IllegalArgumentException in either case.
        __movieId = bundle.getString("movieId")
        requireNotNull(__movieId) {
          "Argument \"movieId\" is marked as non-null but was passed a null value."
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      val __position : Long
      // The containsKey check is needed because getLong returns 0 for an absent key, so without it
      // a missing position would silently read as 0.
      if (bundle.containsKey("position")) {
        __position = bundle.getLong("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __trailerId : Int
      if (bundle.containsKey("trailerId")) {
        __trailerId = bundle.getInt("trailerId")
      } else {
        // An absent trailerId gets -1, so fromBundle(MoviePlaybackFragmentArgs("m",
        // 0L).toBundle()) equals the original.
        __trailerId = -1
      }
      return MoviePlaybackFragmentArgs(__movieId, __position, __trailerId)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoviePlaybackFragmentArgs {
      val __movieId : String?
      if (savedStateHandle.contains("movieId")) {
        __movieId = savedStateHandle["movieId"]
        if (__movieId == null) {
          throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      val __position : Long?
      if (savedStateHandle.contains("position")) {
        // Unlike the Bundle path, a SavedStateHandle can hold an explicit null under a present
        // key, and that null is rejected because position is a non-null Long.
        __position = savedStateHandle["position"]
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __trailerId : Int?
      if (savedStateHandle.contains("trailerId")) {
        __trailerId = savedStateHandle["trailerId"]
        if (__trailerId == null) {
          throw IllegalArgumentException("Argument \"trailerId\" of type integer does not support null values")
        }
      } else {
        // This mirrors fromBundle, so both restore paths give the same default for a missing
        // trailerId.
        __trailerId = -1
      }
      return MoviePlaybackFragmentArgs(__movieId, __position, __trailerId)
    }
  }
}
