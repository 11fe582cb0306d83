/*
 * Carries an optional channelId for the multiscreen destination and converts it to and from a
 * Bundle or a SavedStateHandle under the same "channelId" key. The from methods treat a missing
 * key as null, so a round trip of a null channelId gives back an equal object.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MultiscreenFragmentArgs(
  public val channelId: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MultiscreenFragmentArgs {
      // The class loader is set before any read from the bundle.
      bundle.setClassLoader(MultiscreenFragmentArgs::class.java.classLoader)
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
      } else {
        __channelId = null
      }
      return MultiscreenFragmentArgs(__channelId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MultiscreenFragmentArgs {
      val __channelId : String?
      if (savedStateHandle.contains("channelId")) {
        __channelId = savedStateHandle["channelId"]
      } else {
        __channelId = null
      }
      return MultiscreenFragmentArgs(__channelId)
    }
  }
}
