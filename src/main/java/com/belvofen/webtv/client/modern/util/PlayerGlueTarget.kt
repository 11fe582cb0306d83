/*
 * Image-loading target that sets each load stage's drawable as the playback glue's art.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import androidx.leanback.media.PlaybackBaseControlGlue

class PlayerGlueTarget(private val glue: PlaybackBaseControlGlue<*>) : ImageTarget {
    override fun onLoadStarted(placeholder: Drawable?) {
        glue.setArt(placeholder)
    }

    override fun onLoadFailed(error: Throwable, errorDrawable: Drawable?) {
        glue.setArt(errorDrawable)
    }

    override fun onLoadSuccess(image: Drawable) {
        glue.setArt(image)
    }

    /**
     * Equality and hash follow the wrapped glue, so targets built for the same glue count as
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is PlayerGlueTarget && other.glue == glue

    override fun hashCode(): Int = glue.hashCode()
}
