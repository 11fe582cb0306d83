/*
 * Prepares a fetched season for callers. It sets the given TvShow as the season's parent on the
 * received object, then returns the result of fixImageUrls applied with the Config from the pair.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason

internal class SeasonImageFixer(
    private val tvShow: TvShow,
    private val pair: Pair<PublicApi, Config>
) : (TvShowSeason) -> TvShowSeason {

    override fun invoke(it: TvShowSeason): TvShowSeason {
        it.parent = tvShow
        return with(TvShowsRepository) { it.fixImageUrls(pair.second) }
    }
}
