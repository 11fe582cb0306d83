/*
 * Reads the aspect ratio from the first movie entity, if any.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal object MovieAspectRatioMapper : (List<MovieEntity>) -> AspectRatio {
    override fun invoke(list: List<MovieEntity>): AspectRatio {
        // An empty list yields ASPECT_RATIO_DEFAULT, and entries after the first are ignored.
        return list.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT
    }
}
