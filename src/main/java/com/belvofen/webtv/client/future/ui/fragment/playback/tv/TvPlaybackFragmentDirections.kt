/*
 * Builds the navigation actions out of TV playback. Every action carries the channel id, and only
 * the programme-playback action also carries a programme id.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class TvPlaybackFragmentDirections private constructor() {
  private data class Action(private val actionId: Int, val channelId: String, val programId: String? = null) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", channelId)
      // A null programId leaves the key out of the bundle entirely, so destinations reached by the
      // three single-argument factories see no programId entry.
      programId?.let { result.putString("programId", it) }
      return result
    }
  }

  companion object {
    fun tvPlaybackToProgramPlayback(channelId: String, programId: String): NavDirections =
        Action(R.id.tvPlayback_to_programPlayback, channelId, programId)

    fun tvPlaybackToMultiscreen(channelId: String): NavDirections = Action(R.id.tvPlayback_to_multiscreen, channelId)

    fun tvPlaybackToEpgGrid(channelId: String): NavDirections = Action(R.id.tvPlayback_to_epgGrid, channelId)

    fun tvPlaybackToEpgList(channelId: String): NavDirections = Action(R.id.tvPlayback_to_epgList, channelId)
  }
}
