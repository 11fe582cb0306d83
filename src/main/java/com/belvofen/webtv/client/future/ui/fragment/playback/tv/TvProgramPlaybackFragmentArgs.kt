/*
 * Holds the two string arguments for past-programme playback and converts them to and from a
 * Bundle under the keys channelId and programId.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The channel and the past programme to play; both are required.
 */
data class TvProgramPlaybackFragmentArgs(
  val channelId: String,
  val programId: String
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("channelId", channelId)
    putString("programId", programId)
  }

  companion object {
    /**
     * fromBundle throws IllegalArgumentException naming the first missing key, checking channelId
     * before programId.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvProgramPlaybackFragmentArgs = TvProgramPlaybackFragmentArgs(
      requireNotNull(bundle.getString("channelId")) { "Required argument \"channelId\" is missing" },
      requireNotNull(bundle.getString("programId")) { "Required argument \"programId\" is missing" }
    )
  }
}
