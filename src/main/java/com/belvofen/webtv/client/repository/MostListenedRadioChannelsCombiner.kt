/*
 * Maps most-listened entities to fetched channels by channel id, so the entity list's order
 * carries over to the result.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

import io.reactivex.functions.BiFunction

internal class MostListenedRadioChannelsCombiner :
    BiFunction<List<RadioChannelEntity>, List<RadioChannel>, List<RadioChannel>> {
    override fun apply(
        t1: List<RadioChannelEntity>,
        t2: List<RadioChannel>
    ): List<RadioChannel> {
        // Entities with no matching channel are skipped, and the first match wins on duplicate
        // ids.
        return t1.mapNotNull { entity ->
            t2.firstOrNull { it.id == entity.channelId }
        }
    }
}
