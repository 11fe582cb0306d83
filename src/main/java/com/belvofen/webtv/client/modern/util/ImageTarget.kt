package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import coil.size.Size
import coil.size.SizeResolver

/**
 * Receives an image that [setImageUrl] loads: the placeholder first, then the image or the error
 * drawable. Images load at their original size.
 */
interface ImageTarget : SizeResolver {
    fun onLoadStarted(placeholder: Drawable?)

    fun onLoadFailed(error: Throwable, errorDrawable: Drawable?)

    fun onLoadSuccess(image: Drawable)

    override suspend fun size(): Size = Size.ORIGINAL
}
