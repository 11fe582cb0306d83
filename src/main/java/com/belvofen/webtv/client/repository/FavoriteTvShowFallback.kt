/*
 * Maps any error to a new default-constructed TvShow, ignoring the error itself.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

internal object FavoriteTvShowFallback : (Throwable) -> TvShow {
    override fun invoke(it: Throwable) = TvShow()
}
