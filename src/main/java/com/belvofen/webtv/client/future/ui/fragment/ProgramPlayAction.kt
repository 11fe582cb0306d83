package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Click handler for an EPG program row. A future program, or a past one without catch-up, falls
 * through to Unit, so the click does nothing.
 */
class ProgramPlayAction(private val fragment: SimpleEpgFragment) :
    (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    // A program on air plays the live channel; a past one plays its catch-up if available.
    override fun invoke(binding: ViewFutureEpgProgramBinding, program: TvChannelProgram, info: ItemPresenter.ItemInfo) =
        if (program.isCurrent) fragment.playChannel(program.channelId)
        else if (program.isCatchupAvailable) fragment.playProgram(program.channelId, program.id)
        else Unit
}
