/*
 * Rewrites the picture paths of genre titles in place so that they begin with the config's content
 * URL.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.Triple
import kotlin.jvm.functions.Function1

// Prefixes every picture path with the content base URL.
internal class GenreCachedTitleUrlMapper(private val triple: Triple<Customer, PublicApi, Config>) : Function1<List<VideoTitle>, List<VideoTitle>> {
    /**
     * The URL is looked up from the config for each picture rather than once per call.
     * Backgrounds, posters and screenshots are handled alike, so URL "A" with path "/b.jpg" gives
     * "A/b.jpg". The input list is returned as is, so feeding the same titles through twice would
     * prefix them twice.
     */
    override fun invoke(titles: List<VideoTitle>): List<VideoTitle> {
        titles.forEach {
            it.backgrounds.forEach { pic -> pic.path = triple.third.content.url + pic.path }
            it.posters.forEach { pic -> pic.path = triple.third.content.url + pic.path }
            it.screenshots.forEach { pic -> pic.path = triple.third.content.url + pic.path }
        }
        return titles
    }
}
