/*
 * An AppCompatEditText that, when given XML attributes, loads start, top, end and bottom compound
 * drawables as squares of one size, turns on subpixel text rendering, and reads whether to show
 * the soft keyboard on focus. The showKeyboardOnFocus flag, settable from XML or code, gates the
 * keyboard handling in onFocusChanged. setDrawableSize resizes drawables already installed.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.belvofen.webtv.client.R

class EditTextCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyle) {
    var showKeyboardOnFocus = false

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.EditTextCompat).run {
                // Styleable indices: 0 bottom, 1 end, 2 size, 3 start, 4 top, 5 showKeyboardOnFocus
                val size = getDimensionPixelSize(2, 0)
                val left = getResourceId(3, 0).getDrawable(size)
                val right = getResourceId(1, 0).getDrawable(size)
                // Not the intrinsic-bounds variant, so the square bounds set in getDrawable are
                // kept.
                setCompoundDrawablesRelative(
                    left,
                    getResourceId(4, 0).getDrawable(size),
                    right,
                    getResourceId(0, 0).getDrawable(size),
                )
                // Stays false unless the attribute is present.
                showKeyboardOnFocus =
                    getBoolean(5, showKeyboardOnFocus)
                recycle()
                var paintFlags: Int = this@EditTextCompat.paintFlags
                // Adds the subpixel flag while keeping every flag already set.
                paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                setPaintFlags(paintFlags)
            }
        }
    }

    fun setDrawableSize(size: Int) {
        // Null slots are skipped; only the bounds change, not the drawables themselves.
        compoundDrawablesRelative.forEach {
            it?.setBounds(0, 0, size, size)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!showKeyboardOnFocus) {
            return
        }
        // A failed cast leaves null, which turns both keyboard calls below into no-ops.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Deferred to the view's message queue so the keyboard request runs after the current
        // focus handling finishes.
        post {
            if (focused) {
                imm?.showSoftInput(this@EditTextCompat, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Hiding needs the window token; flag 0 requests no extra hide behaviour.
                imm?.hideSoftInputFromWindow(this@EditTextCompat.windowToken, 0)
            }
        }
    }

    /**
     * Resolves through AppCompatResources, maps id 0 to null, and gives any drawable square bounds
     * of the requested size.
     */
    private fun Int.getDrawable(size: Int): Drawable? {
        return (if (this != 0) {
            AppCompatResources.getDrawable(context, this)
        } else null)?.apply { setBounds(0, 0, size, size) }
    }
}
