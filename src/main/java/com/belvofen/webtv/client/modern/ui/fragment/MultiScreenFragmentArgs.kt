/*
 * Holds the optional channel id passed to the multi-screen fragment and converts it to and from a
 * `Bundle` or a `SavedStateHandle`. Both forms use the key "channelId".
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MultiScreenFragmentArgs(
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
        fun fromBundle(bundle: Bundle): MultiScreenFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(MultiScreenFragmentArgs::class.java.classLoader)
            return MultiScreenFragmentArgs(
                channelId = if (bundle.containsKey("channelId")) {
                    bundle.getString("channelId")
                } else {
                    null
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MultiScreenFragmentArgs {
            return MultiScreenFragmentArgs(
                channelId = if (savedStateHandle.contains("channelId")) {
                    savedStateHandle["channelId"]
                } else {
                    null
                }
            )
        }
    }
}
