/*
 * Maps any throwable to a new default VideoTitle, ignoring the error itself.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

private object FallbackVideoTitle : (Throwable) -> VideoTitle {
    override fun invoke(throwable: Throwable): VideoTitle = VideoTitle()
}
