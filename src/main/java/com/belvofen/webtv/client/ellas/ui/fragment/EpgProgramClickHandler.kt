/*
 * Handles a click on an EPG program by asking the owning fragment to start playback, either live
 * for the channel or as catch-up for that program.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EpgProgramClickHandler(
    private val fragment: EPGFragment,
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        info: ItemPresenter.ItemInfo,
    ) {
        // A current program plays its channel live even if catch-up exists. A past program plays
        // by its id only if catch-up is available, and otherwise the click does nothing. The
        // binding and info arguments are not used.
        when {
            program.isCurrent -> fragment.playChannel(program.channelId)
            program.isCatchupAvailable -> fragment.playProgram(
                program.channelId,
                program.id,
            )

        }
    }
}
