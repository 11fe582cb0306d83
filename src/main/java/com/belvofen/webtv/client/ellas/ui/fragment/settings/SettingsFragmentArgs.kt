/*
 * Carries the optional optionId through navigation. It is written under the key "optionId" to a
 * Bundle or a SavedStateHandle and read back, falling back to 0L when the key is absent.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
    val optionId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("optionId", this.optionId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("optionId", this.optionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            bundle.setClassLoader(SettingsFragmentArgs::class.java.classLoader)
            val __optionId : Long
            if (bundle.containsKey("optionId")) {
                // getLong returns the stored long value; if the key is missing, the else branch
                // supplies the default instead.
                __optionId = bundle.getLong("optionId")
            } else {
                __optionId = 0L
            }
            return SettingsFragmentArgs(__optionId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
            val __optionId : Long?
            if (savedStateHandle.contains("optionId")) {
                __optionId = savedStateHandle["optionId"]
                // A SavedStateHandle can hold an explicit null under the key. For this non-null
                // long that is rejected rather than replaced by the 0L default.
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
