/*
 * Keeps entities that have a timeAddedToRecent value, sorted by that value in descending order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity

private object RecentChannelsFilter : (List<TvChannelEntity>) -> List<TvChannelEntity> {
    override fun invoke(list: List<TvChannelEntity>) =
        list.mapNotNull { channel -> channel.timeAddedToRecent?.let { channel } }
            .sortedByDescending(TvChannelEntity::timeAddedToRecent)
}
