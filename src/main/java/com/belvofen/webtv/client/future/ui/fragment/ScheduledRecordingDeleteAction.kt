/*
 * Delete action for a scheduled-recording row. When invoked, it asks the fragment's model to
 * delete the recording by its id and ignores the binding and the item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ScheduledRecordingDeleteAction(
    private val fragment: NpvrFragment
) : Function3<ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureScheduledRecordingTvProgramBinding,
        item: TvChannelProgramRecording,
        info: ItemPresenter.ItemInfo
    ) {
        // The recording must have a non-null id, because the !! throws when the id is null.
        fragment.model.deleteRecording(item.id!!)
    }
}
