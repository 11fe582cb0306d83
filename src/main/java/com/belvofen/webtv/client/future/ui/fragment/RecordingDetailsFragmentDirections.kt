/*
 * Builds navigation directions that leave the recording details screen. A private data class
 * carries a recording to playback, packing it into a Bundle under the key "recording" next to its
 * action id. The companion object hands out these directions and forwards the global TV playback
 * action to FutureNavMainDirections.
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

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class RecordingDetailsFragmentDirections private constructor() {
  private data class ActionRecordingDetailsToTvProgramRecordingPlayback(
    public val recording: TvChannelProgramRecording
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_recordingDetails_to_tvProgramRecordingPlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a recording type that implements both interfaces is
        // stored as Parcelable. A type with neither fails only when getArguments runs.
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
  }

  companion object {
    fun actionRecordingDetailsToTvProgramRecordingPlayback(recording: TvChannelProgramRecording):
        NavDirections = ActionRecordingDetailsToTvProgramRecordingPlayback(recording)

    /**
     * By default source is null and openCatalog is false. Both are passed on unchanged.
     */
    public fun actionGlobalToTvPlayback(
      channelId: String,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}
