/*
 * Records which tutorial item has been selected, for example by focus, in the fragment model's
 * selectedTutorial LiveData.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TutorialSelectionHandler(
    private val fragment: TutorialsFragment
) : (ViewEllasTutorialBinding, Tutorial, ItemPresenter.ItemInfo, Boolean) -> Unit {
    override fun invoke(
        binding: ViewEllasTutorialBinding,
        tutorial: Tutorial,
        info: ItemPresenter.ItemInfo,
        selected: Boolean
    ) {
        // Only gaining selection is posted. Losing it leaves the previous tutorial stored, so the
        // value is the last tutorial that was selected.
        if (selected) {
            // postValue delivers on the main thread later, and if several values are posted before
            // delivery, only the last one is dispatched.
            fragment.model.selectedTutorial.postValue(tutorial)
        }
    }
}
