/*
 * Carries the single required string argument, tvShowId, and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Each to-method builds a fresh container. The companion's
 * from-methods read that container back and throw IllegalArgumentException when the key is absent
 * or holds null, so a round trip gives back an equal data-class instance.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class TvShowDetailsFragmentArgs(
  public val tvShowId: String
) : NavArgs {
  @JvmOverloads
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tvShowId", this.tvShowId)
    return result
  }

  @JvmOverloads
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["tvShowId"] = this.tvShowId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TvShowDetailsFragmentArgs {
      // Points unmarshalling at this class's loader before any key is read.
      bundle.setClassLoader(TvShowDetailsFragmentArgs::class.java.classLoader)
      val __tvShowId : String?
      if (bundle.containsKey("tvShowId")) {
        __tvShowId = bundle.getString("tvShowId")
        // A key that is present but holds null is rejected just like a missing key, because
        // tvShowId is non-null.
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
      }
      return TvShowDetailsFragmentArgs(__tvShowId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TvShowDetailsFragmentArgs {
      val __tvShowId : String?
      if (savedStateHandle.contains("tvShowId")) {
        __tvShowId = savedStateHandle["tvShowId"]
        // Same rule as the Bundle path: presence of the key alone is not enough.
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
      }
      return TvShowDetailsFragmentArgs(__tvShowId)
    }
  }
}
