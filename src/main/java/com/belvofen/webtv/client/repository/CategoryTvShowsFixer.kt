/*
 * Runs a list of TV shows through TvShowsRepository's fixImageUrls, using the Config from the
 * triple; the Customer and PublicApi in the triple are not read here.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class CategoryTvShowsFixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<TvShow>) -> List<TvShow> {
    override fun invoke(it: List<TvShow>): List<TvShow> = with(TvShowsRepository) { it.fixImageUrls(triple.third) }
}
