/*
 * Focus handler for EPG program rows that works through the fragment's members. Gaining focus
 * posts the program as the model's selected program. Focus changes also store the program's id and
 * set the row views' activated state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ProgramFocusAction(private val fragment: SimpleEpgFragment) :
    (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, Boolean) -> Unit {

    override fun invoke(binding: ViewFutureEpgProgramBinding, program: TvChannelProgram, info: ItemPresenter.ItemInfo, hasFocus: Boolean) =
        fragment.run {
            // postValue delivers the value to the main thread later, so observers do not see it at
            // once.
            if (hasFocus) model.selectedProgram.postValue(program)
            // This also runs when focus is lost, so the stored id is the program that most
            // recently gained or lost focus.
            preferences.setLastSeenProgramId(program.id)
            // Activated follows focus, so activated-state styling shows on the focused row only.
            binding.time.isActivated = hasFocus
            binding.title.isActivated = hasFocus
            binding.label.isActivated = hasFocus
        }
}
