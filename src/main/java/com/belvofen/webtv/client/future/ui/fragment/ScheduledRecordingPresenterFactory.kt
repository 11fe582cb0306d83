/*
 * Each invoke builds a new item presenter for scheduled recordings. The presenter accepts only
 * TvChannelProgramRecording items. It binds clicks on the row's cancel view to
 * ScheduledRecordingDeleteAction, so a tap on cancel requests deletion of that row's recording
 * through the fragment's model.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ScheduledRecordingPresenterFactory(
    private val fragment: NpvrFragment
) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter =
        ItemPresenter.builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding>()
            .canPresent { it is TvChannelProgramRecording }
            .setOnItemViewClickListener(
                ViewFutureScheduledRecordingTvProgramBinding::cancel,
                ScheduledRecordingDeleteAction(fragment)
            )
            .build()
}
