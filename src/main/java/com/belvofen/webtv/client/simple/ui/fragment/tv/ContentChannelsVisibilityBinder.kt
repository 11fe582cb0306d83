/*
 * Binder function object that takes the view to update and the current channel-list state, and
 * sets the view's visibility from the state's type alone.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

/**
 * Shows the view only while the channel list has content; otherwise it stays invisible.
 */
internal object ContentChannelsVisibilityBinder : (ImageViewCompat, ProgramGuideViewModel.StateValue<List<TvChannel>>) -> Unit {
    override fun invoke(
        v: ImageViewCompat,
        state: ProgramGuideViewModel.StateValue<List<TvChannel>>,
    ) {
        // Any other state hides the view with INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        v.visibility = if (state !is ProgramGuideViewModel.ContentChannelsState) View.INVISIBLE else View.VISIBLE
    }
}
