/*
 * Maps the channel-list state onto a progress bar: only the loading state shows it, and every
 * other state hides it, through the bar's own show and hide calls, which apply its minimum delay
 * and display time.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.core.widget.ContentLoadingProgressBar

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

internal object LoadingProgressBinder : (ContentLoadingProgressBar, ProgramGuideViewModel.StateValue<List<TvChannel>>) -> Unit {
    override fun invoke(
        v: ContentLoadingProgressBar,
        state: ProgramGuideViewModel.StateValue<List<TvChannel>>,
    ) {
        if (state is ProgramGuideViewModel.LoadingChannelsState) {
            v.show()
        } else {
            v.hide()
        }
    }
}
