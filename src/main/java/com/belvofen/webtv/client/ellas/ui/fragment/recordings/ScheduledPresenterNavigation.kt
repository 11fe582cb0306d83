/*
 * Serves as an item callback for scheduled recordings that opens the scheduled recordings dialog
 * for the chosen recording through the fragment's navigation controller.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ScheduledPresenterNavigation(
    private val fragment: RecordingsCatalogFragment,
) : Function3<ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewEllasScheduledBindingBinding,
        scheduled: TvChannelProgramRecording,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
        // Only the recording reaches the destination, as the directions argument; binding and
        // itemInfo are ignored, and findNavController throws if the fragment has no NavController.
        fragment.findNavController()
            .navigateSafe(RecordingsCatalogFragmentDirections.recordingsToScheduledRecordingsDialogFragment(scheduled))
    }
}
