/*
 * Carries one required recording between screens through navigation. The data class holds it.
 * toBundle and toSavedStateHandle store it under the key "recording", and fromBundle and
 * fromSavedStateHandle read it back. The writers choose Parcelable or Serializable storage by
 * checking at runtime which interface the recording type implements, and they throw
 * UnsupportedOperationException if it implements neither. The readers throw
 * IllegalArgumentException when the key is absent or holds null, so reading succeeds only on a
 * container with a non-null recording under that key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording

data class ScheduledRecordingsDialogFragmentArgs(
    val recording: TvChannelProgramRecording
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a recording type that implements both is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putParcelable("recording", this.recording as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putSerializable("recording", this.recording as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same type test and order as toBundle, so both containers store the
        // recording in the same form.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.set("recording", this.recording as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.set("recording", this.recording as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledRecordingsDialogFragmentArgs {
            // The bundle needs this class's loader so it can unmarshal the recording class when
            // the value is read below.
            bundle.setClassLoader(ScheduledRecordingsDialogFragmentArgs::class.java.classLoader)
            val __recording : TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    // The cast is to a nullable type, so a stored null passes the cast and is
                    // rejected by the explicit null check instead.
                    __recording =
                            bundle.get("recording") as TvChannelProgramRecording?
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name
                            +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is treated as an error, not as a missing
                // value, because the property is non-null.
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return ScheduledRecordingsDialogFragmentArgs(__recording)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ScheduledRecordingsDialogFragmentArgs {
            val __recording : TvChannelProgramRecording?
            if (savedStateHandle.contains("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    // SavedStateHandle returns stored objects directly, so this path has no class
                    // loader step.
                    __recording = savedStateHandle.get<TvChannelProgramRecording?>("recording")
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name
                            +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return ScheduledRecordingsDialogFragmentArgs(__recording)
        }
    }
}
