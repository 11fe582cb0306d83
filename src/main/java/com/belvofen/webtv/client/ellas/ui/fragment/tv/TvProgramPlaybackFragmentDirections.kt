/*
 * Builds the navigation actions that leave the program playback screen. Each companion factory
 * wraps its arguments in a private NavDirections data class. That class reports a fixed action id
 * and packs the arguments into a Bundle under string keys. Callers only see NavDirections, so the
 * keys written in getArguments must match the argument names the destination declares in the
 * navigation graph.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment.Source
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel.ChannelsFilterType
import java.io.Serializable

class TvProgramPlaybackFragmentDirections private constructor() {
  private data class ActionProgramPlaybackToTvPlayback(
    val channelId: String?,
    val source: Source? = null,
    val filterType: ChannelsFilterType? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_tvPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // Source is written as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable. If it is neither, no "source" entry is added at all. A null source is
        // still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // Same type-based choice as for source: if ChannelsFilterType is neither Parcelable nor
        // Serializable, the "filterType" key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
          result.putParcelable("filterType", this.filterType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
          result.putSerializable("filterType", this.filterType as Serializable?)
        }
        return result
      }
  }

  private data class ActionProgramPlaybackToEpgDialog(
    val channelId: String,
    val programId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_epgDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Both keys are always written, so a null programId becomes a null string entry rather
        // than a missing key.
        result.putString("programId", this.programId)
        result.putString("channelId", this.channelId)
        return result
      }
  }

  companion object {
    fun actionProgramPlaybackToTvPlayback(
        channelId: String?,
        source: Source? = null,
        filterType: ChannelsFilterType? = null
    ): NavDirections = ActionProgramPlaybackToTvPlayback(channelId, source, filterType)

    fun actionProgramPlaybackToEpgDialog(channelId: String, programId: String? = null): NavDirections =
        ActionProgramPlaybackToEpgDialog(channelId, programId)
  }
}
