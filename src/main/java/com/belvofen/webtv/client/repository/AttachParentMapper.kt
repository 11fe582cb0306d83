/*
 * Joins a pending list of program recordings with an already loaded channel list. When the
 * recordings arrive, each populated program gets as parent the first channel whose id equals its
 * channelId, and the same list is then emitted.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AttachParentMapper(
    private val single: Single<List<TvChannelProgramRecording>>
) : (List<TvChannel>) -> SingleSource<out List<TvChannelProgramRecording>> {

    override fun invoke(channels: List<TvChannel>): SingleSource<out List<TvChannelProgramRecording>> {
        return single.map { recordings ->
            recordings.forEach { recording ->
                recording.itemPopulated?.let { program ->
                    program.setParent(channels.firstOrNull { it.id == program.channelId })
                }
            }

            return@map recordings
        }
    }
}
