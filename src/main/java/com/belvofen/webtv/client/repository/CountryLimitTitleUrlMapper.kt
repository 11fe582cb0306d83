/*
 * Turns the relative picture paths of country-limited titles into full paths by prepending the
 * config's content URL.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.Triple
import kotlin.jvm.functions.Function1

// Prefixes every picture path with the content base URL.
internal class CountryLimitTitleUrlMapper(private val triple: Triple<Customer, PublicApi, Config>) : Function1<List<VideoTitle>, List<VideoTitle>> {
    /**
     * The URL is read once, then each title's backgrounds, posters and screenshots are rewritten
     * in place, so with URL "A" the path "/p.jpg" becomes "A/p.jpg". The same list is returned, so
     * mapping the same titles twice would prefix them twice.
     */
    override fun invoke(titles: List<VideoTitle>): List<VideoTitle> {
        val url = triple.third.content.url
        titles.forEach {
            it.backgrounds.forEach { it.path = "$url${it.path}" }
            it.posters.forEach { it.path = "$url${it.path}" }
            it.screenshots.forEach { it.path = "$url${it.path}" }
        }
        return titles
    }
}
