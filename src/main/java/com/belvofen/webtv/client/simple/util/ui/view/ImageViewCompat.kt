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

    /**
     * Drawables are converted again for each new size. Calling super setters here avoids the
     * overrides' extra requestLayout inside a size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        super.setImageDrawable(drawable?.convert(resources, w, h))
        super.setBackground(background?.convert(resources, w, h))
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        requestLayout()
    }

    /**
     * No conversion happens here; a new drawable is converted only on the next size change.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        requestLayout()
    }

    /**
     * Id 0 clears the image instead of being looked up as a resource.
     */
    override fun setImageResource(resId: Int) {
        if (resId != 0) {
            super.setImageResource(resId)
        } else {
            setImageDrawable(null)
        }
    }
}
