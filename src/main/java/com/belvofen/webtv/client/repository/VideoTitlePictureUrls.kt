/*
 * Prefixes a video title's background, poster and screenshot paths with the config's content URL.
 * Only the Pair's config is read, and the title is mutated and returned as the same object.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

import kotlin.Pair

internal class VideoTitlePictureUrls(pair: Pair<PublicApi, Config>) :
    (VideoTitle) -> VideoTitle {
    private val pair: Pair<PublicApi, Config>

    override fun invoke(movie: VideoTitle): VideoTitle {
        // Each pass prepends again, so a title must go through this once only.
        for (picture in movie.backgrounds) picture.path = pair.second.content.url + picture.path
        for (picture in movie.posters) picture.path = pair.second.content.url + picture.path
        for (picture in movie.screenshots) picture.path = pair.second.content.url + picture.path
        return movie
    }

    /**
     * Stores the constructor's Pair for use in invoke.
     */
    init {
        this.pair = pair
    }
}
