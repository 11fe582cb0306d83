/*
 * Shows the channel-list arrow only while the channel list holds content.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.ContentChannelsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

/**
 * Has no state, so one instance serves every emission.
 */
internal object ChannelsListArrowVisibilityBinder : Function2<ImageViewCompat, StateValue<List<TvChannel>>, Unit> {
    /**
     * Called with the arrow and the latest channel state each time that state changes.
     */
    override fun invoke(arrow: ImageViewCompat, state: StateValue<List<TvChannel>>) {
        // INVISIBLE keeps layout space in states other than ContentChannelsState, so nearby views
        // stay in place.
        arrow.visibility = if (state is ContentChannelsState) {
            View.VISIBLE
        } else {
            // Every other state hides it, including ErrorChannelsState.
            View.INVISIBLE
        }
    }
}
