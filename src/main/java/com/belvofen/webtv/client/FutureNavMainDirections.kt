/*
 * Builds the navigation action that opens the TV playback screen from anywhere in the graph.
 * Callers use the companion factory, which wraps the three arguments in a private data class. The
 * navigation library then reads that object's action id and argument bundle.
 */
package com.belvofen.webtv.client

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class FutureNavMainDirections private constructor() {
  companion object {
    fun actionGlobalToTvPlayback(
      channelId: String?,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections =
        ActionGlobalToTvPlayback(channelId, source, openCatalog)
  }

  private data class ActionGlobalToTvPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null,
    val openCatalog: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_to_tv_playback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The source goes into the bundle as a Parcelable if its type implements Parcelable,
        // otherwise as a Serializable; if it is neither, no "source" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        result.putBoolean("openCatalog", this.openCatalog)
        return result
      }
  }
}
