/*
 * Unwraps a program state to the list it carries. Downstream consumers then get the list whichever
 * state subtype held it, including empty or error states.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel

internal object ProgramsValueMapper : Function1<ProgramGuideViewModel.StateValue<List<TvChannelProgram>>, List<TvChannelProgram>> {
    override fun invoke(state: ProgramGuideViewModel.StateValue<List<TvChannelProgram>>): List<TvChannelProgram>  {
        return state.value
    }
}
