/*
 * Maps a channel to its category id set, returning the channel's categories value directly.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private object TvChannelCategories : (TvChannel) -> Set<String> {
	override fun invoke(it: TvChannel): Set<String> = it.categories
}
