/*
 * Runs the "open in multiscreen" option for a program guide entry. With a NavController it
 * navigates to multiscreen for the program's channel; without one it builds the multiscreen
 * fragment by hand and swaps it into the dialog's parent fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.navigation.NavController

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.MultiscreenFragmentArgs
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.simple.util.replace

internal class ProgramGuideOptionsAction(
    private val navController: NavController?,
    private val program: TvChannelProgram,
    private val dialogFragment: ProgramGuideDialogFragment,
) : () -> Unit {

    override fun invoke() {
        if (navController != null) {
            navController.navigate(ProgramGuideDialogFragmentDirections.epgToMultiscreen(program.channelId))
        } else {
            // Without navigation, the multiscreen fragment replaces the parent fragment directly
            val parentFragment = dialogFragment.parentFragment ?: return
            // If the dialog has no parent fragment, the action returns and the dialog stays open.
            val fragment = MultiScreenFragment().apply {
                arguments = MultiscreenFragmentArgs(program.channelId).toBundle()
            }

            // The dialog is dismissed before the swap, and allowing state loss stops the dismiss
            // from throwing if state was already saved.
            dialogFragment.dismissAllowingStateLoss()
            parentFragment.replace(fragment)
        }
    }
}
