/*
 * A CheckedTextView that reads relative compound drawables from its own styleable attributes and
 * dims itself to 0.75 alpha while it is focusable but unfocused. onFocusChanged applies the same
 * alpha rule after construction.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CheckedTextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat

class CheckedTextViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
) : CheckedTextView(context, attrs, defStyle) {
    init {
        if (attrs != null) {
            // A resource id of 0 means the attribute is unset and becomes a null drawable.
            context.obtainStyledAttributes(attrs, R.styleable.CheckedTextViewCompat).run {
                // Styleable indices: 0 bottom, 1 end, 2 start, 3 top
                val left = getResourceId(2, 0).getDrawable()
                val right = getResourceId(1, 0).getDrawable()
                // Arguments run start, top, end, bottom; each drawable is sized to its own
                // intrinsic bounds.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    left,
                    getResourceId(3, 0).getDrawable(),
                    right,
                    getResourceId(0, 0).getDrawable(),
                )
                recycle()
            }
        }
        // Sets the starting alpha by the same rule as onFocusChanged; non-focusable views keep
        // their default alpha.
        if (isFocusable) {
            alpha = if (isFocused) {
                1.0f
            } else {
                0.75f
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // A view that is not focusable is left at whatever alpha it has.
        if (!isFocusable) {
            return
        }
        alpha = when (focused) {
            true -> 1.0f
            else -> 0.75f
        }
    }

    /**
     * Maps 0 to null instead of resolving it as a resource.
     */
    private fun Int.getDrawable(): Drawable? {
        return if (this != 0) {
            context.getDrawableCompat(this)
        } else null
    }
}
