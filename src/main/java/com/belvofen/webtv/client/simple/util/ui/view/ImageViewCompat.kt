/*
 * Image view that keeps the drawable and background it was given and, on each size change,
 * displays copies converted to the new width and height through Drawable.convert. The setters
 * record a new source and show it as given until the next size change. onSizeChanged goes through
 * the superclass setters, so the converted copies never replace the stored sources.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ImageViewCompat"
    }

    private var sourceDrawable: Drawable? = null
    private var sourceBackground: Drawable? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The null initializers run after the superclass constructor and overwrite anything it
        // stored, so the first pass falls back to what is currently shown.
        sourceDrawable = sourceDrawable ?: drawable
        sourceBackground = sourceBackground ?: background
        super.setImageDrawable(sourceDrawable?.convert(resources, w, h))
        super.setBackground(sourceBackground?.convert(resources, w, h))
    }

    override fun setBackground(background: Drawable?) {
        sourceBackground = background
        super.setBackground(background)
        requestLayout()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        sourceDrawable = drawable
        super.setImageDrawable(drawable)
        requestLayout()
    }

    override fun setImageResource(resId: Int) {
        if (resId != 0) {
            super.setImageResource(resId)
        } else {
            // A zero id goes through the override so the stored source is cleared too.
            setImageDrawable(null)
        }
    }
}
