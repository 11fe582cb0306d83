/*
 * Fetches one movie by id through the API client in the Pair. It prefixes its picture paths via
 * VideoTitlePictureUrls, runs on the computation scheduler, and hands the result to
 * InMemoryCacheManager.cache.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

internal class GetMovieForPair(private val id: String) :
    (Pair<PublicApi, Config>) -> ObservableSource<out VideoTitle> {
    override fun invoke(pair: Pair<PublicApi, Config>): ObservableSource<out VideoTitle> {
        // The key is "movie" plus the id, so each id gets its own entry under the vod TTL.
        // firstOrError takes the first emitted title, or errors on empty completion.
        return InMemoryCacheManager.cache(
            "movie${id}"
            , pair.second.cache.ttl.vod
            , pair.first.getMovieById(id)
                .map { VideoTitlePictureUrls(pair)(it) }
                .subscribeOn(Schedulers.computation())
                .firstOrError()
        )
    }
}
