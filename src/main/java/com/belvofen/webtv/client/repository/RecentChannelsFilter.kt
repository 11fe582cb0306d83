/*
 * Keeps entities that have a recent timestamp, newest first.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

internal object RecentChannelsFilter : (List<RadioChannelEntity>) -> List<RadioChannelEntity> {
    override fun invoke(list: List<RadioChannelEntity>): List<RadioChannelEntity> {
        return list.filter {
            // Entities never added to recent are dropped before sorting.
            it.timeAddedToRecent != null
        }.sortedByDescending {
            it.timeAddedToRecent
        }
    }
}
