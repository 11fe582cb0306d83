/*
 * Takes the aspect ratio of the first channel entity, falling back to the default ratio when the
 * list is empty or that value is null.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity

internal object TvChannelLocalAspectRatio : (List<TvChannelEntity>) -> AspectRatio {
    override fun invoke(list: List<TvChannelEntity>): AspectRatio {
        return list.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT
    }
}
