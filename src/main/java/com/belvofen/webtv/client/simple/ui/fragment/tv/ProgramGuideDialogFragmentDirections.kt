/*
 * Builds the navigation actions the program guide dialog can take: catch-up for a program, channel
 * playback and multiscreen. Each action is a private data class that pairs a navigation action id
 * with an argument Bundle, so callers see only NavDirections from the companion factories. A
 * global playback action is forwarded to FutureNavMainDirections.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

import java.io.Serializable

class ProgramGuideDialogFragmentDirections private constructor() {
  /**
   * Both ids are non-null, so catch-up needs a known channel and program.
   */
  private data class EpgToCatchup(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epg_to_catchup

    @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        result.putString("programId", this.programId)
        return result
      }
  }

  private data class EpgToChannelPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null,
    val openCatalog: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epg_to_channel_playback

    @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The Source type is checked for Parcelable first, then Serializable; if it is neither, no
        // "source" entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // openCatalog is always written, false by default.
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }

  private data class EpgToMultiscreen(
    val channelId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epg_to_multiscreen

    @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
      }
  }

  companion object {
    fun epgToCatchup(channelId: String, programId: String): NavDirections =
        EpgToCatchup(channelId, programId)

    /**
     * A null channel id is still written under "channelId".
     */
    fun epgToMultiscreen(channelId: String? = null): NavDirections =
        EpgToMultiscreen(channelId)

    fun epgToChannelPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = EpgToChannelPlayback(channelId, source, openCatalog)

    /**
     * Uses the global playback action rather than the dialog's own, with the same arguments as
     * epgToChannelPlayback.
     */
    fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false,
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
        openCatalog)
  }
}
