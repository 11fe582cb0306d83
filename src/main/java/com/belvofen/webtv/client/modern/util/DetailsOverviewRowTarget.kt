/*
 * Routes image-loading results into a leanback DetailsOverviewRow. The placeholder, error or final
 * drawable becomes the row's image, and the callback receives the error, or null once loading
 * succeeds.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import androidx.leanback.widget.DetailsOverviewRow

class DetailsOverviewRowTarget(
    private val row: DetailsOverviewRow,
    private val onLoaded: (Throwable?) -> Unit,
) : ImageTarget {

    override fun onLoadStarted(placeholder: Drawable?) {
        row.imageDrawable = placeholder
    }

    override fun onLoadFailed(error: Throwable, errorDrawable: Drawable?) {
        row.imageDrawable = errorDrawable
        onLoaded(error)
    }

    override fun onLoadSuccess(image: Drawable) {
        row.imageDrawable = image
        onLoaded(null)
    }

    /**
     * Equality and hash depend only on the row, so two targets for the same row are equal whatever
     * their callbacks.
     */
    override fun equals(other: Any?) = other is DetailsOverviewRowTarget && (other.row == row)

    override fun hashCode() = row.hashCode()
}
