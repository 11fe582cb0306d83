/*
 * Joins stored favorite entities to fetched channels by channel id, keeping entity order; entities
 * matching no fetched channel are dropped, and the first match wins on duplicate ids.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

import io.reactivex.functions.BiFunction

internal class FavoriteRadioChannelsCombiner :
    BiFunction<List<RadioChannelEntity>, List<RadioChannel>, List<RadioChannel>> {
    override fun apply(
        t1: List<RadioChannelEntity>,
        t2: List<RadioChannel>
    ): List<RadioChannel> {
        return t1.mapNotNull { entity ->
            t2.firstOrNull { it.id == entity.channelId }
        }
    }
}
