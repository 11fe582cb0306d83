/*
 * Shows an options dialog for a program, using the fragment's context and the options the fragment
 * builds for that program.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ProgramOptionsAction(private val fragment: SimpleEpgFragment) :
    (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureEpgProgramBinding, program: TvChannelProgram, info: ItemPresenter.ItemInfo) =
        fragment.run {
            // The spread operator passes the array from createOptions as the dialog's vararg
            // options, and the binding and item info are not used.
            OptionsDialog(
                requireContext(),
                *createOptions(program)
            ).show()
        }
}
