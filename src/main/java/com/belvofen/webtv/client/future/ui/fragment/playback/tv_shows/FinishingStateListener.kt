/*
 * Reacts to the episode-finishing flag by switching the playback surface between its normal
 * focusable, bordered look and an inert state, toggling the fragment's controls, and moving focus
 * to one button on the finishing screen.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

private class FinishingStateListener(

  private val binding: ViewTvShowPlaybackFinishingFutureBinding,
  private val inflater: LayoutInflater,
  private val fragment: TvShowEpisodePlaybackFragment,

  ) : (Boolean) -> Unit {

  override fun invoke(isFinishingState: Boolean) {
    // While finishing, the surface cannot take focus and loses its border.
    binding.surface.isFocusable = !isFinishingState
    binding.surface.background =
      if (isFinishingState) null
      else AppCompatResources.getDrawable(inflater.context, R.drawable.bg_item_border)
    fragment.setAreControlsEnabled(!isFinishingState)
    // Leaving the finishing state only restores the surface and controls; focus is not moved.
    if (!isFinishingState) return

    // Focus goes to the next-episode button when one exists, else to Back when related shows are
    // null or empty, else to the recommended entry.
    when {
      fragment.model.nextEpisode.value != null -> binding.playNextEpisode.postRequestFocus()

      fragment.model.relatedTvShows.value.isNullOrEmpty() -> binding.back.postRequestFocus()

      else -> binding.recommended.postRequestFocus()
    }
  }
}
