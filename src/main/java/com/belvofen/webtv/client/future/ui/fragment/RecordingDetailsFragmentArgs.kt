/*
 * Carries one required recording argument for RecordingDetailsFragment and converts it to and from
 * a Bundle or a SavedStateHandle under the key "recording". Every conversion checks at runtime
 * whether the recording class is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither. Reading back also demands that the key be
 * present and its value non-null, throwing IllegalArgumentException otherwise. Writing and reading
 * must use the same key for a round trip to succeed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording

import java.io.Serializable

data class RecordingDetailsFragmentArgs(
    val recording: TvChannelProgramRecording,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins if the class is both.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)
        ) {
            result.putSerializable("recording", this.recording as Serializable)
        } else {
            throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Stores the same value under the same key as toBundle, for code that reads arguments from a
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.set("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)
        ) {
            result.set("recording", this.recording as Serializable)
        } else {
            throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingDetailsFragmentArgs {
            // Sets this class's loader so a parcelled recording can be unmarshalled into app
            // classes.
            bundle.setClassLoader(RecordingDetailsFragmentArgs::class.java.classLoader)
            val __recording : TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                    Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)
                ) {
                    // bundle.get is untyped; the nullable cast lets a stored null reach the
                    // explicit check below instead of failing in the cast.
                    __recording = bundle.get("recording") as TvChannelProgramRecording?
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected separately from a missing key,
                // giving a distinct message.
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key always fails.
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return RecordingDetailsFragmentArgs(__recording)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecordingDetailsFragmentArgs {
            val __recording : TvChannelProgramRecording?
            if (savedStateHandle.contains("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)
                        || Serializable::class.java
                            .isAssignableFrom(TvChannelProgramRecording::class.java)
                ) {
                    // No class loader step is done here, unlike fromBundle.
                    __recording = savedStateHandle.get<TvChannelProgramRecording?>("recording")
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__recording == null) {
                    // Same null rule as fromBundle, so both sources reject a stored null.
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value")
                }
            } else {
                // Missing key fails just as in fromBundle.
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return RecordingDetailsFragmentArgs(__recording)
        }
    }
}
