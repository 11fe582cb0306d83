/*
 * Keeps channel entities that have a most-watched timestamp and a positive watched time, sorted by
 * watched time with the highest first.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity

private object MostWatchedChannelsFilter : (List<TvChannelEntity>) -> List<TvChannelEntity> {
    override fun invoke(list: List<TvChannelEntity>) =
        list.mapNotNull {
            if (it.timeAddedToMostWatched != null && it.watchedTime > 0)
                it
            else null
        }.sortedByDescending { it.watchedTime }
}
