/*
 * Builds navigation directions from the recordings screen. One action opens recording details and
 * carries a single recording as a bundle argument. A second, global action to TV playback is
 * passed straight to FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class NpvrFragmentDirections private constructor() {
  private data class ActionRecordingsToRecordingDetails(
    public val recording: TvChannelProgramRecording,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_recordings_to_recordingDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage form is chosen at runtime from the recording class. Parcelable is checked
        // first, then Serializable, so a type that implements both is stored as Parcelable. In
        // both cases the key is recording.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putSerializable("recording", this.recording as Serializable)
        } else {
          // This branch is reached only when the recording type implements neither interface, so
          // building the arguments fails instead of returning an incomplete bundle.
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRecordingsToRecordingDetails(recording: TvChannelProgramRecording):
        NavDirections = ActionRecordingsToRecordingDetails(recording)

    /**
     * When left out, source stays null and openCatalog stays false; both are forwarded unchanged.
     */
    public fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)
  }
}
