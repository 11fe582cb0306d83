/*
 * Enlarges a frame layout around its center while it has focus and shrinks it back when focus
 * leaves, animating scale and alpha over 100 ms. The scale factor and the two alpha values default
 * to 1.2, 1 and 1, and styled attributes can override them. Focus also passes a selected state to
 * every descendant view.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvofen.webtv.client.R

open class ScaleFrameLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    var scaleFactor: Float = 1.2f
    var unfocusedAlpha: Float = 1f
    var focusedAlpha: Float = 1f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout)
            scaleFactor = a.getFloat(1, scaleFactor)
            unfocusedAlpha = a.getFloat(2, unfocusedAlpha)
            focusedAlpha = a.getFloat(0, focusedAlpha)
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A centered pivot makes scaling grow evenly on all sides: a 200x100 view focused at 1.2
        // draws as 240x120 around its middle. Scale is set here without animation, so a resize
        // keeps the current focus state.
        pivotX = w / 2f
        pivotY = h / 2f

        scaleX = if (isFocused) scaleFactor else 1F
        scaleY = if (isFocused) scaleFactor else 1F
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sets alpha without animation on attach, so the first frame already matches the focus
        // state.
        alpha = if (isFocused) focusedAlpha else unfocusedAlpha
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            animate()
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .alpha(focusedAlpha)
                .setDuration(100L)
                .start()
        } else {
            animate()
                .scaleX(1F)
                .scaleY(1F)
                .alpha(unfocusedAlpha)
                .setDuration(100L)
                .start()
        }

        for (i in 0 until childCount) {
            setChildSelected(getChildAt(i), gainFocus)
        }
    }

    /**
     * Recurses through nested ViewGroups, so every descendant, not only direct children, gets the
     * same selected state.
     */
    private fun setChildSelected(child: View, isSelected: Boolean) {
        child.isSelected = isSelected
        if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                setChildSelected(child.getChildAt(i), isSelected)
            }
        }
    }
}
