/*
 * Holds the navigation arguments of a dialog, a required channel id and an optional program id,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "channelId" and
 * "programId". Both reading paths treat a missing programId as null. Both reject a missing or null
 * channelId with IllegalArgumentException.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EpgDialogFragmentArgs(
    val channelId: String,
    val programId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("programId", this.programId)
        result.putString("channelId", this.channelId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("programId", this.programId)
        result.set("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpgDialogFragmentArgs {
            // Sets the class loader before any read, so that values in the bundle are unmarshalled
            // with this class's loader.
            bundle.setClassLoader(EpgDialogFragmentArgs::class.java.classLoader)
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
            } else {
              __programId = null
            }
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
                // A key that is present but mapped to null is rejected here, apart from the
                // missing-key case below.
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return EpgDialogFragmentArgs(__channelId, __programId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EpgDialogFragmentArgs {
            // Mirrors fromBundle key for key, so args put through toSavedStateHandle and read back
            // here come out equal.
            val __programId : String?
            if (savedStateHandle.contains("programId")) {
                __programId = savedStateHandle["programId"]
            } else {
              __programId = null
            }
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value")
                }
            } else {
              throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return EpgDialogFragmentArgs(__channelId, __programId)
        }
    }
}
