/*
 * Turns TvShowsRepository.fixImageUrls into a list-mapping function for sorted queries, passing
 * only the triple's Config along with the shows.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.customer.Customer

import kotlin.Triple

internal class SortedTvShowsImageUrlsFixer(private val triple: Triple<Customer, PublicApi, Config>) :
    (List<TvShow>) -> List<TvShow> {
    override fun invoke(it: List<TvShow>): List<TvShow> =
        TvShowsRepository.fixImageUrls(it, triple.third)
}
