/*
 * Ties the programme-list progress bar to the programme state: it is shown only while loading.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.core.widget.ContentLoadingProgressBar
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.LoadingProgramsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue

/**
 * Has no fields, so the same object is reused for every emission.
 */
internal object LoadingProgramsProgressBinder : Function2<ContentLoadingProgressBar, StateValue<List<TvChannelProgram>>, Unit> {
    /**
     * ContentLoadingProgressBar delays show and holds a minimum time before hide, so short loads
     * don't flicker.
     */
    override fun invoke(progress: ContentLoadingProgressBar, state: StateValue<List<TvChannelProgram>>) {
        if (state is LoadingProgramsState) {
            progress.show()
        } else {
            // Any other state hides it, such as EmptyProgramsState or ErrorProgramsState, so the
            // bar goes once a result arrives.
            progress.hide()
        }
    }
}
