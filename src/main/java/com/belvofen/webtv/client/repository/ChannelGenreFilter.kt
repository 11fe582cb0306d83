/*
 * Narrows a genre list to the genres whose id appears in the given channel's genre ids, keeping
 * their input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class ChannelGenreFilter(private val channel: TvChannel) : (List<Genre>) -> List<Genre> {
	override fun invoke(genres: List<Genre>): List<Genre> {
		return genres.filter { channel.genres.contains(it.id) }
	}
}
