/*
 * Holds the two required string arguments of the program playback screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "channelId" and "programId". Because writing
 * and reading use the same keys, a round trip through either container yields an equal object.
 * Reading throws IllegalArgumentException when a key is absent or holds null. channelId is checked
 * first, so its error is the one reported when both are bad.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TvProgramPlaybackFragmentArgs(
    val channelId: String,
    val programId: String
) : NavArgs {
    /**
     * The suppression only silences lint about the double-underscore local name.
     */
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("channelId", this.channelId)
        __result.putString("programId", this.programId)
        return __result
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // SavedStateHandle stores the same key/value pairs as toBundle, so fromSavedStateHandle
        // can read them back.
        __result.set("channelId", this.channelId)
        __result.set("programId", this.programId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvProgramPlaybackFragmentArgs {
            // The class loader is set on the bundle before any read, so unparcelling resolves
            // classes through this class's loader.
            bundle.setClassLoader(TvProgramPlaybackFragmentArgs::class.java.classLoader)
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            // Both locals were null-checked above, so they are smart-cast to String for the
            // non-null constructor.
            return TvProgramPlaybackFragmentArgs(__channelId, __programId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TvProgramPlaybackFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __programId : String?
            if (savedStateHandle.contains("programId")) {
                __programId = savedStateHandle["programId"]
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            return TvProgramPlaybackFragmentArgs(__channelId, __programId)
        }
    }
}
