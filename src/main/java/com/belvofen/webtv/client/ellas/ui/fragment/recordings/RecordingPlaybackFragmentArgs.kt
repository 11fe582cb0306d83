/*
 * Converts the one required recording argument of the recording playback screen between a typed
 * value, a navigation Bundle and a SavedStateHandle. The two writers and the two readers all use
 * the key "recording", so that string must stay the same in all four. Each method checks the
 * declared recording class at runtime and takes the Parcelable path before the Serializable one,
 * throwing if the class is neither. The readers throw IllegalArgumentException when the key is
 * absent or holds null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingPlaybackFragmentArgs(
  val recording: TvChannelProgramRecording
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every call takes the same branch; a
    // class that is both Parcelable and Serializable is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putParcelable("recording", this.recording as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putSerializable("recording", this.recording as Serializable)
    } else {
      // Reached only when the declared class implements neither interface, so every call fails
      // here rather than just some instances.
      throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }


  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Returns a new handle holding only the "recording" entry that fromSavedStateHandle expects.
    val result = SavedStateHandle()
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
    fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
      // Setting the class loader first lets the Bundle find TvChannelProgramRecording when it
      // unparcels the stored value.
      bundle.setClassLoader(RecordingPlaybackFragmentArgs::class.java.classLoader)
      val __recording : TvChannelProgramRecording?
      if (bundle.containsKey("recording")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          // Bundle.get returns the value in whichever form it was stored, and both forms cast back
          // to TvChannelProgramRecording; a value of any other type fails this cast.
          __recording = bundle.get("recording") as TvChannelProgramRecording?
        } else {
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key, because
        // recording cannot be null.
        if (__recording == null) {
          throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      // Each path that leaves __recording null or unset has already thrown, so here it is always
      // non-null.
      return RecordingPlaybackFragmentArgs(__recording)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecordingPlaybackFragmentArgs {
      // Applies the same missing-key and null rules as fromBundle, but sets no class loader
      // because the handle stores objects by key.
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
