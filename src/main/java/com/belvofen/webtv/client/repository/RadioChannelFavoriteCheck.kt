/*
 * Treats a channel as a favorite only when the first entity has a timeAddedToFavorite; an empty
 * list yields false.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

internal object RadioChannelFavoriteCheck : (List<RadioChannelEntity>) -> Boolean {
  override fun invoke(it: List<RadioChannelEntity>) =
    it.firstOrNull()?.timeAddedToFavorite != null
}
