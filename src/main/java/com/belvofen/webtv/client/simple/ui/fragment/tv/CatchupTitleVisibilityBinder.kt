/*
 * Makes the catchup title visible when the state's program list has any entries, and INVISIBLE
 * when it is empty.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue

internal class CatchupTitleVisibilityBinder(
        val binding: FragmentProgramGuideBinding
) : Function1<StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(state: StateValue<List<TvChannelProgram>>) {
        // INVISIBLE rather than GONE keeps the title's space in the layout, so neighbouring views
        // stay where they are when the list empties.
        binding.catchupTitle.visibility = if (state.value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }
}
