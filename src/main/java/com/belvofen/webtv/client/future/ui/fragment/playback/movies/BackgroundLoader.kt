/*
 * Loads the first background path of a video title into the binding's background view, passing
 * null when the title, its backgrounds or their first entry is missing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.modern.util.loadUrl

private class BackgroundLoader(val binding: ViewPlaybackFinishingFutureBinding) :
  (VideoTitle?) -> Unit {
  override fun invoke(item: VideoTitle?) {
    binding.background.loadUrl(item?.backgrounds?.firstOrNull()?.path)
  }
}
