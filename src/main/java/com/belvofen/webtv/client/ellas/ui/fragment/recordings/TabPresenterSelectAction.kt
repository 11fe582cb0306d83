/*
 * Selection callback for a recordings tab that writes the chosen tab into the fragment model's
 * currentTab and ignores the binding and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TabPresenterSelectAction(
    private val fragment: RecordingsCatalogFragment,
) : (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasRecordingsTabBinding, tab: RecordingsViewModel.Tab, info: ItemPresenter.ItemInfo) {
        // postValue delivers on the main thread later, so observers see the change after this call
        // returns, and only the last of several quick posts arrives.
        fragment.model.currentTab.postValue(tab)
    }
}
