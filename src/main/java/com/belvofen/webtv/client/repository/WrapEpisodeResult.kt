/*
 * Wraps an episode in a successful Result. This matches the shape used where failures travel as
 * values.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode

internal object WrapEpisodeResult : (TvShowEpisode) -> Result<TvShowEpisode> {

    override fun invoke(episode: TvShowEpisode): Result<TvShowEpisode> {
        return Result.success(episode)
    }
}
