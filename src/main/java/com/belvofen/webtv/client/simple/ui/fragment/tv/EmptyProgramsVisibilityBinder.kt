/*
 * Shows the empty-programs layout only for an EmptyProgramsState and hides it with GONE otherwise.
 * When it appears, focus moves to the play-live control, since an empty program list has no row to
 * hold focus.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.LinearLayout
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.EmptyProgramsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue

internal class EmptyProgramsVisibilityBinder(
        val binding: FragmentProgramGuideBinding
) : Function2<LinearLayout, StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(empty: LinearLayout, state: StateValue<List<TvChannelProgram>>) {
        empty.visibility = if (state is EmptyProgramsState) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Tests the visibility just assigned, so focus is only requested in the empty state; other
        // states leave focus untouched.
        if (empty.visibility == View.VISIBLE) {
            binding.playLive.requestFocus()
        }
    }
}
