/*
 * Handles a chosen program from the EPG dialog: if the back-stack entry beneath the dialog is
 * program playback, it hands the chosen channel and program back through
 * TvProgramPlaybackFragment.setResult; otherwise it navigates to playback with them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramSelectionHandler(
        private val fragment: EpgDialogFragment
) : (@JvmSuppressWildcards ViewEllasEpgDialogProgramBinding, @JvmSuppressWildcards TvChannelProgram, @JvmSuppressWildcards ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
            binding: ViewEllasEpgDialogProgramBinding,
            item: TvChannelProgram,
            info: ItemPresenter.ItemInfo
    ) {
        val navController = fragment.findNavController()
        // With no previous back-stack entry this id is null, which falls through to navigation.
        val previousDestinationId = navController.previousBackStackEntry?.destination?.id
        if (previousDestinationId == R.id.programPlayback) {
            // Choosing the program already given in programId sets no result.
            if (item.id != fragment.args.programId) {
                TvProgramPlaybackFragment.setResult(fragment, item.channelId, item.id)
            }
        } else {
            navController.navigate(EpgDialogFragmentDirections.actionEpgDialogToProgramPlayback(item.channelId, item.id))
        }
    }
}
