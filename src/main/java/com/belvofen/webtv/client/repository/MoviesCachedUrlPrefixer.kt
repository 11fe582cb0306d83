/*
 * Prepends the config's content base URL to every background, poster and screenshot path, in
 * place, and returns the same list. CachedMoviesLoader runs it before caching, so cached titles
 * already hold full paths and must not be prefixed again.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class MoviesCachedUrlPrefixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<VideoTitle>) -> List<VideoTitle> {
	override fun invoke(list: List<VideoTitle>): List<VideoTitle> {
		for (it in list) {
			for (picture in it.backgrounds) picture.path = triple.third.content.url + picture.path
			for (picture in it.posters) picture.path = triple.third.content.url + picture.path
			for (picture in it.screenshots) picture.path = triple.third.content.url + picture.path
		}
		return list
	}
}
