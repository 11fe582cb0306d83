/*
 * Reacts to focus moving on an EPG program row. It publishes the selection to the fragment's
 * model, records the program as last seen, and mirrors focus into the activated state of the row's
 * views.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EpgProgramFocusHandler(
    private val fragment: EPGFragment,
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, Boolean) -> Unit {
    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        info: ItemPresenter.ItemInfo,
        selected: Boolean,
    ) {
        // Only gaining focus posts a selection. Losing focus keeps the previous selection, and
        // postValue delivers the value to observers later on the main thread.
        if (selected) {
            fragment.model.selectedProgram.postValue(program)
        }
        // This runs on both gain and loss of focus, so whichever program last changed focus is
        // stored.
        fragment.preferences.lastSeenProgramId = program.id
        // Activated follows focus so that the time, title and label views can style the focused
        // row.
        binding.time.isActivated = selected
        binding.title.isActivated = selected
        binding.label.isActivated = selected
    }
}
