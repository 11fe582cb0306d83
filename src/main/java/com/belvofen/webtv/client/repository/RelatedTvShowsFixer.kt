/*
 * Rewrites the image URLs in a list of shows by passing them to TvShowsRepository.fixImageUrls
 * together with the Config, which is the third element of the injected triple.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class RelatedTvShowsFixer(
    private val triple: Triple<Customer, PublicApi, Config>,
) : (List<TvShow>) -> List<TvShow> {

    override fun invoke(shows: List<TvShow>): List<TvShow> {
        return TvShowsRepository.fixImageUrls(shows, triple.third)
    }
}
