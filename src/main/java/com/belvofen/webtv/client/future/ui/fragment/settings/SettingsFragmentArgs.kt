/*
 * Carries the single navigation argument optionId and converts it to and from a Bundle or a
 * SavedStateHandle under the key "optionId". Both readers fall back to 0L when the key is absent.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SettingsFragmentArgs(
  public val optionId: Long = 0L
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("optionId", this.optionId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("optionId", this.optionId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __optionId : Long
      if (bundle.containsKey("optionId")) {
        __optionId = bundle.getLong("optionId")
      } else {
        __optionId = 0L
      }
      return SettingsFragmentArgs(__optionId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
      // Nullable here because a handle can hold an explicit null under the key. That null is
      // rejected with an exception rather than turned into 0L.
      val __optionId : Long?
      if (savedStateHandle.contains("optionId")) {
        __optionId = savedStateHandle["optionId"]
        if (__optionId == null) {
          throw IllegalArgumentException("Argument \"optionId\" of type long does not support null values")
        }
      } else {
        __optionId = 0L
      }
      return SettingsFragmentArgs(__optionId)
    }
  }
}
