/*
 * Carries the single required recording argument of the details dialog and converts it to and from
 * a Bundle or a SavedStateHandle under the key "recording". Each conversion checks at runtime
 * whether TvChannelProgramRecording is Parcelable or Serializable, tries Parcelable first, and
 * throws UnsupportedOperationException if it is neither. Reading also rejects a missing key or a
 * null value with IllegalArgumentException, so every instance built here holds a non-null
 * recording.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingDetailsDialogFragmentArgs(
  val recording: TvChannelProgramRecording
) : NavArgs {
  /**
   * The cast cannot be proven from the static type, but the isAssignableFrom check before it
   * guarantees it at runtime.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putParcelable("recording", this.recording as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putSerializable("recording", this.recording as Serializable)
    } else {
      throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      // Uses the same key that fromSavedStateHandle reads, so the two functions round-trip.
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
    fun fromBundle(bundle: Bundle): RecordingDetailsDialogFragmentArgs {
      // The bundle needs the app's class loader to rebuild the recording class when it unparcels.
      bundle.setClassLoader(RecordingDetailsDialogFragmentArgs::class.java.classLoader)
      val __recording : TvChannelProgramRecording?
      if (bundle.containsKey("recording")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the explicit check below
          // instead of failing here.
          __recording = bundle.get("recording") as TvChannelProgramRecording?
        } else {
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a missing key.
        if (__recording == null) {
          throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      return RecordingDetailsDialogFragmentArgs(__recording)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecordingDetailsDialogFragmentArgs {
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
      return RecordingDetailsDialogFragmentArgs(__recording)
    }
  }
}
