/*
 * Prepends the config's content base URL to every background, poster and screenshot path of each
 * title, changing them in place and returning the same list. MoviesPageLoader applies it to each
 * fetched page; no separator is inserted, so "B" and "p.jpg" give "Bp.jpg".
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class MoviesUrlPrefixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<VideoTitle>) -> List<VideoTitle> {
    override fun invoke(list: List<VideoTitle>): List<VideoTitle> {
        for (it in list) {
            for (picture in it.backgrounds) picture.path = triple.third.content.url + picture.path
            for (picture in it.posters) picture.path = triple.third.content.url + picture.path
            for (picture in it.screenshots) picture.path = triple.third.content.url + picture.path
        }
        return list
    }
}
