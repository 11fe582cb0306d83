/*
 * Narrows a language list to the languages whose id appears in the given channel's language ids,
 * keeping their input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language

internal class ChannelLanguageFilter(private val channel: TvChannel) : (List<Language>) -> List<Language> {
	override fun invoke(languages: List<Language>): List<Language> {
		return languages.filter { channel.languages.contains(it.id) }
	}
}
