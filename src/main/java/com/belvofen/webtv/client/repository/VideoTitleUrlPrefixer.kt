/*
 * Prefixes each video title's background, poster and screenshot paths with the content URL from
 * the held config, changing the pictures in place and returning the same list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer

private class VideoTitleUrlPrefixer(
    private val triple: Triple<out Customer, out PublicApi, out Config>,
    ) : (List<VideoTitle>) -> List<VideoTitle> {

    override fun invoke(original: List<VideoTitle>): List<VideoTitle> {
        val videoTitles: List<VideoTitle> = original
        // Running it twice on the same list prefixes the paths twice. For example, /a.jpg becomes
        // X/a.jpg, then X/X/a.jpg.
        videoTitles.forEach { videoTitle ->
            videoTitle.backgrounds.forEach { picture -> picture.path = triple.third.content.url + picture.path }
            videoTitle.posters.forEach { picture -> picture.path = triple.third.content.url + picture.path }
            videoTitle.screenshots.forEach { picture -> picture.path = triple.third.content.url + picture.path }
        }
        return videoTitles
    }
}
