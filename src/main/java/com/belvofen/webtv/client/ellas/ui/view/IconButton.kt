/*
 * Shows an image button whose drawable is given square bounds of iconSize pixels, with the size
 * read from XML and Convert.toPx(24f) as the default. Both setImageDrawable and the iconSize
 * setter apply these bounds, so either order of setting the image and the size ends the same.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Convert

class IconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): AppCompatImageButton(context, attrs, defStyleAttr) {
    var iconSize = Convert.toPx(24f)
        set(value) {
            field = value
            drawable?.setBounds(0, 0, value, value)
        }

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.IconButton)

            // Assigning through the setter also re-bounds any drawable set while the superclass
            // constructor ran.
            iconSize = attributes.getDimensionPixelSize(R.styleable.IconButton_iconSize, iconSize)

            attributes.recycle()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        drawable?.setBounds(0, 0, iconSize, iconSize)
        super.setImageDrawable(drawable)
    }
}
