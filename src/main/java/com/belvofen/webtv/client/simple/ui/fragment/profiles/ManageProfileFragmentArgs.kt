/*
 * Holds the one required argument of the manage-profile screen, a long profile id, and converts it
 * to and from a Bundle or a SavedStateHandle under the key "profileId". Both readers throw
 * IllegalArgumentException when the key is absent. The handle reader also throws when the stored
 * value is null.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageProfileFragmentArgs(
  val profileId: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("profileId", this.profileId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["profileId"] = this.profileId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageProfileFragmentArgs {
      bundle.setClassLoader(ManageProfileFragmentArgs::class.java.classLoader)
      val __profileId : Long
      if (bundle.containsKey("profileId")) {
        // The key is checked first because getLong would return 0 for a missing key, and 0 passes
        // as an existing profile id.
        __profileId = bundle.getLong("profileId")
      } else {
        throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
      }
      return ManageProfileFragmentArgs(__profileId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageProfileFragmentArgs {
      val __profileId : Long?
      if (savedStateHandle.contains("profileId")) {
        // Values in the handle are boxed, so a null stored under the key is possible and must be
        // rejected separately.
        __profileId = savedStateHandle["profileId"]
        if (__profileId == null) {
          throw IllegalArgumentException("Argument \"profileId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
      }
      return ManageProfileFragmentArgs(__profileId)
    }
  }
}
