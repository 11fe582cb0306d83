/*
 * Keeps entities marked most listened with positive listenedTime, highest listenedTime first.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

internal object MostListenedChannelsFilter : (List<RadioChannelEntity>) -> List<RadioChannelEntity> {
    override fun invoke(list: List<RadioChannelEntity>): List<RadioChannelEntity> {
        // Both must hold: an entity marked but with zero listenedTime is dropped.
        return list.filter {
            it.timeAddedToMostListened != null && it.listenedTime > 0
        }.sortedByDescending {
            it.listenedTime
        }
    }
}
