/*
 * Builds the navigation step that carries one recording from the recording details dialog to the
 * playback screen. The companion factory wraps the recording in a private NavDirections data
 * class. Its action id selects the navigation route, and getArguments packs the recording into a
 * Bundle under the key "recording".
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.CheckResult
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

class RecordingDetailsDialogFragmentDirections private constructor() {
  private data class ActionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(
      val recording: TvChannelProgramRecording
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_recordingDetailsDialogFragment_to_recordingPlaybackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. The test inspects the declared class, not the runtime instance.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putSerializable("recording", this.recording as Serializable)
        } else {
          // Reached when neither interface is implemented, so building the arguments fails with
          // this exception.
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * CheckResult flags callers that discard the returned directions instead of passing them on to
     * navigate.
     */
    @CheckResult
    public fun actionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(recording:
        TvChannelProgramRecording): NavDirections =
        ActionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(recording)
  }
}
