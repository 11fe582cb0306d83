/*
 * Handles a tutorial click by navigating from the manual screen to tutorial playback. It passes
 * the clicked tutorial's id together with the list of tutorials currently held by the fragment's
 * model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TutorialClickNavigator(private val fragment: TutorialsFragment) :
    (ViewEllasTutorialBinding, Tutorial, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasTutorialBinding,
        tutorial: Tutorial,
        info: ItemPresenter.ItemInfo
    ) {
        // If the model's tutorials have no value yet, the click does nothing. The binding and item
        // info are not used.
        fragment.model.tutorials.value?.let {
            fragment.findNavController().navigateSafe(
                TutorialsFragmentDirections.actionManualToTutorialPlayback(tutorial.id, it)
            )
        }
    }
}
