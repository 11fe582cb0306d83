/*
 * Returns the title's languages set unchanged, as a reusable mapping function.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal object MovieLanguagesMapper : (VideoTitle) -> Set<String> {
    override fun invoke(it: VideoTitle): Set<String> = it.languages
}
