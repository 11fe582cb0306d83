/*
 * Carries the EPG screen's single optional argument, channelId, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "channelId". Both writers and both readers use that
 * same key, so a value round-trips unchanged. A missing key reads back as null, just like a stored
 * null. equals, hashCode and toString look only at channelId.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EPGFragmentArgs(
    public val channelId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores the key even when channelId is null, so fromBundle later finds the key
        // and reads back null.
        result.putString("channelId", this.channelId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("channelId", this.channelId)
        return result
    }

    override fun toString(): String {
        var __out = "EPGFragmentArgs("
        __out += "channelId=$channelId"
        __out += ")"
        return __out
    }

    override fun hashCode(): Int {
        var __result = 0
        // Starts from 0 and folds in the one field, so every instance with a null channelId hashes
        // to 0.
        __result = 31 * __result + (channelId?.hashCode() ?: 0)
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPGFragmentArgs) return false

        if (channelId != other.channelId) return false
        return true
    }

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): EPGFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(EPGFragmentArgs::class.java.classLoader)
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return EPGFragmentArgs(__channelId)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EPGFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                // The generic get is typed as String? by the declared variable. A stored value of
                // another type is not converted here.
                __channelId = savedStateHandle["channelId"]
            } else {
                __channelId = null
            }
            return EPGFragmentArgs(__channelId)
        }
    }
}
