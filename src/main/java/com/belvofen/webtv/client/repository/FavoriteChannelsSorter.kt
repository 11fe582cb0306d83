/*
 * Keeps only the channel entities that have a time added to favorites and orders them by that
 * time, earliest first.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity

private object FavoriteChannelsSorter : (List<TvChannelEntity>) -> List<TvChannelEntity> {
    override fun invoke(list: List<TvChannelEntity>): List<TvChannelEntity> {
        return list
            .filter { entity -> entity.timeAddedToFavorite != null }
            .sortedBy(TvChannelEntity::timeAddedToFavorite)
    }
}
