/*
 * Shows the programme-list arrow only while programmes are shown as content.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.ContentProgramsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

/**
 * Has no state, so one object serves every emission.
 */
internal object ProgramListArrowVisibilityBinder : Function2<ImageViewCompat, StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(arrow: ImageViewCompat, state: StateValue<List<TvChannelProgram>>) {
        // INVISIBLE rather than GONE keeps the view's space, so the layout doesn't jump between
        // states.
        arrow.visibility = if (state is ContentProgramsState) {
            View.VISIBLE
        } else {
            // Every other state hides the arrow, including ErrorProgramsState.
            View.INVISIBLE
        }
    }
}
