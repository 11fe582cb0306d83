/*
 * Carries the single required recording argument of the recording playback screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "recording". Writing picks Parcelable
 * before Serializable by checking the recording class itself, so every instance takes the same
 * branch. Reading demands that the key is present and its value non-null and throws
 * IllegalArgumentException otherwise. Data written by toBundle is meant to be read by fromBundle,
 * and data written by toSavedStateHandle by fromSavedStateHandle.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

/**
 * Equality, hashCode and copy come from the data class and cover only the recording.
 */
data class RecordingPlaybackFragmentArgs(
  val recording: TvChannelProgramRecording
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class, not the instance; a type implementing both interfaces is stored
    // as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putParcelable("recording", this.recording as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putSerializable("recording", this.recording as Serializable)
    } else {
      // Reached only when the recording type implements neither interface, in which case every
      // call throws.
      throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same branch order as toBundle, so both writers store the value under the one key
    // "recording".
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.set("recording", this.recording as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.set("recording", this.recording as Serializable)
    } else {
      throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
      // Set before any read so the bundle can restore the recording's class when it unpacks the
      // stored value.
      bundle.classLoader = RecordingPlaybackFragmentArgs::class.java.classLoader
      val __recording : TvChannelProgramRecording?
      if (bundle.containsKey("recording")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          // Uses the deprecated untyped get, hence the suppression; a stored value of another type
          // throws ClassCastException at this cast.
          __recording = bundle.get("recording") as TvChannelProgramRecording?
        } else {
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected too, so the constructor always receives a
        // non-null recording.
        if (__recording == null) {
          throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      return RecordingPlaybackFragmentArgs(__recording)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecordingPlaybackFragmentArgs {
      val __recording : TvChannelProgramRecording?
      if (savedStateHandle.contains("recording")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          __recording = savedStateHandle.get<TvChannelProgramRecording?>("recording")
        } else {
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recording == null) {
          throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      return RecordingPlaybackFragmentArgs(__recording)
    }
  }
}
