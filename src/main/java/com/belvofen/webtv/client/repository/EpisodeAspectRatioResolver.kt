/*
 * Maps a list of episode rows to an aspect ratio. It takes the first row's value and falls back to
 * ASPECT_RATIO_DEFAULT when the list is empty.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity

internal object EpisodeAspectRatioResolver : (List<TvEpisodeEntity>) -> AspectRatio {

    override fun invoke(entities: List<TvEpisodeEntity>): AspectRatio {
        return entities.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT
    }
}
