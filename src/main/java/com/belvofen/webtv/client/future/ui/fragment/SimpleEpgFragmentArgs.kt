/*
 * Carries the optional channelId argument of the EPG screen between a typed data class, a
 * navigation Bundle and a SavedStateHandle. The to- methods write under the "channelId" key that
 * the from- factories read back, so that key string must match in all four places. A missing key
 * and a stored null both come back as null.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SimpleEpgFragmentArgs(
    val channelId: String? = null
) : NavArgs {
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
        fun fromBundle(bundle: Bundle): SimpleEpgFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.classLoader = SimpleEpgFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                // containsKey only separates an absent key from a present one, and both branches
                // can still end with a null channelId.
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return SimpleEpgFragmentArgs(__channelId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimpleEpgFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                // The indexed get is typed by the declared String? variable, so a value of another
                // type stored under this key would fail here.
                __channelId = savedStateHandle["channelId"]
            } else {
                __channelId = null
            }
            return SimpleEpgFragmentArgs(__channelId)
        }
    }
}
