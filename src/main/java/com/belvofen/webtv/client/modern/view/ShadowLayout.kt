package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A frame that casts a soft shadow around its content (a logo on the splash and welcome screens).
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    init {
        outlineProvider = ViewOutlineProvider.BOUNDS
        elevation = 8 * resources.displayMetrics.density
    }
}
