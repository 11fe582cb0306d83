/*
 * Carries the optional channel id passed to the program guide dialog, converting it to and from a
 * Bundle or a SavedStateHandle under the same "channelId" key, so each pair of calls round-trips
 * the value.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramGuideDialogFragmentArgs(
  val channelId: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramGuideDialogFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = ProgramGuideDialogFragmentArgs::class.java.classLoader
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
      } else {
        __channelId = null
      }
      return ProgramGuideDialogFragmentArgs(__channelId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProgramGuideDialogFragmentArgs {
      // Follows the same rule as fromBundle: an absent key yields a null channel id.
      val __channelId : String?
      if (savedStateHandle.contains("channelId")) {
        __channelId = savedStateHandle.get<String?>("channelId")
      } else {
        __channelId = null
      }
      return ProgramGuideDialogFragmentArgs(__channelId)
    }
  }
}
