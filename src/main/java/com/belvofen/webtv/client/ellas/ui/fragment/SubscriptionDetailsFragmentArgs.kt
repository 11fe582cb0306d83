/*
 * Holds the one required navigation argument, the subscription id, and converts it to and from a
 * Bundle or a SavedStateHandle. Both writers store it under the key "subscriptionId", and both
 * readers read that same key, so the four key strings must stay identical. The readers throw
 * IllegalArgumentException when the key is absent or its value is null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubscriptionDetailsFragmentArgs(
  val subscriptionId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // This key must match the one fromBundle reads.
    result.putString("subscriptionId", this.subscriptionId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("subscriptionId", this.subscriptionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionDetailsFragmentArgs {
      // The class loader is set before any read, so the bundle unparcels its contents with this
      // class's loader.
      bundle.setClassLoader(SubscriptionDetailsFragmentArgs::class.java.classLoader)
      val __subscriptionId : String?
      if (bundle.containsKey("subscriptionId")) {
        __subscriptionId = bundle.getString("subscriptionId")
        if (__subscriptionId == null) {
          throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionDetailsFragmentArgs(__subscriptionId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionDetailsFragmentArgs {
      val __subscriptionId : String?
      if (savedStateHandle.contains("subscriptionId")) {
        __subscriptionId = savedStateHandle["subscriptionId"]
        if (__subscriptionId == null) {
          throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionDetailsFragmentArgs(__subscriptionId)
    }
  }
}
