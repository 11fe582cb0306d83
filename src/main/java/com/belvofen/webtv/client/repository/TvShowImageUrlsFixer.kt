/*
 * Adapts TvShowsRepository.fixImageUrls into a list-to-list function. Each call passes the list,
 * together with the config taken from the triple, and returns that call's result.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class TvShowImageUrlsFixer(private val triple: Triple<Customer, PublicApi, Config>)
    : (List<TvShow>) -> List<TvShow> by { TvShowsRepository.fixImageUrls(it, triple.third) }
