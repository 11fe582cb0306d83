/*
 * Chooses a replacement Single for a failed related-shows request, based only on the HTTP status
 * the throwable carries.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.util.ApiException

import io.reactivex.Single
import io.reactivex.SingleSource

import java.net.HttpURLConnection

internal object RelatedTvShowsErrorHandler : (Throwable) -> SingleSource<out List<TvShow>> {
    // A 404 from the API is treated as "no related shows"
    override fun invoke(it: Throwable): SingleSource<out List<TvShow>> {
        // A null from ApiException.get fails the comparison, so such throwables are re-emitted
        // unchanged.
        return if (ApiException.get(it)?.code == HttpURLConnection.HTTP_NOT_FOUND) {
            Single.just(emptyList())
        } else {
            Single.error(it)
        }
    }
}
