/*
 * A SubpixelTextView that loads its four compound drawables from styled resource ids and refits
 * them to the view's height whenever its size changes. If the view is focusable, its selected
 * state and opacity follow focus. Gaining focus forces the selected state and full opacity. Losing
 * focus drops opacity to 0.75 and restores whatever selected state was last set from outside,
 * which wasSelected keeps.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import kotlin.math.min

class TextViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("DEPRECATION") defStyle: Int = android.R.attr.textViewStyle
) : SubpixelTextView(context, attrs, defStyle) {

    /**
     * Updated only through the public setSelected override; onFocusChanged calls super.setSelected
     * directly, so focus-driven changes do not overwrite it.
     */
    private var wasSelected: Boolean = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TextViewCompat)
            // An id of 0, the default when the attribute is missing, yields a null drawable
            // through getDrawable below.
            val startDrawable = a.getResourceId(2, 0).getDrawable()
            val topDrawable = a.getResourceId(3, 0).getDrawable()
            val endDrawable = a.getResourceId(1, 0).getDrawable()
            val bottomDrawable = a.getResourceId(0, 0).getDrawable()
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                startDrawable, topDrawable, endDrawable, bottomDrawable
            )
            a.recycle()
        }

        if (isFocusable) {
            isSelected = isFocused
            alpha = if (isFocused) 1f else 0.75f
        }
        wasSelected = isSelected
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val drawables = compoundDrawablesRelative.toMutableList()
        // The side passed to convert is the smaller dimension minus the vertical padding: 300x80
        // with 10 px top and bottom padding gives 60.
        val radius = min(w, h) - paddingTop - paddingBottom
        // The relative set is reused only when all four relative slots hold a drawable; otherwise
        // the absolute left, top, right, bottom set is converted instead.
        if (drawables.isNotEmpty() && drawables.all { it != null }) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables.getOrNull(0)?.convert(resources, radius, radius),
                drawables.getOrNull(1)?.convert(resources, radius, radius),
                drawables.getOrNull(2)?.convert(resources, radius, radius),
                drawables.getOrNull(3)?.convert(resources, radius, radius),
            )
        } else {
            val compoundDrawables = compoundDrawables
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables.getOrNull(0)?.convert(resources, radius, radius),
                compoundDrawables.getOrNull(1)?.convert(resources, radius, radius),
                compoundDrawables.getOrNull(2)?.convert(resources, radius, radius),
                compoundDrawables.getOrNull(3)?.convert(resources, radius, radius),
            )
        }
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        requestLayout()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        requestLayout()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        // Views that are not focusable keep whatever alpha and selection were set on them.
        if (!isFocusable) return

        alpha = if (focused) 1f else 0.75f
        if (focused) {
            super.setSelected(true)
        } else {
            super.setSelected(wasSelected)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        wasSelected = selected
    }

    /**
     * Resolves a drawable resource id through getDrawableCompat and treats 0 as no drawable.
     */
    private fun Int.getDrawable(): Drawable? {
        return if (this != 0) {
            context.getDrawableCompat(this)
        } else {
            null
        }
    }
}
