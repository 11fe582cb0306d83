package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * A card frame whose outline glows in a colour that follows its state (focused, selected...).
 */
open class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val glowWidth = (3 * resources.displayMetrics.density).toInt()

    private val glow = GradientDrawable().apply {
        cornerRadius = 4 * resources.displayMetrics.density
    }

    init {
        foreground = glow
    }

    /** The outline takes the colour (or colour state list) of [colorRes] for the current state. */
    fun setGlowColorRes(@ColorRes colorRes: Int) {
        glow.setStroke(glowWidth, AppCompatResources.getColorStateList(context, colorRes))
        refreshDrawableState()
    }
}
