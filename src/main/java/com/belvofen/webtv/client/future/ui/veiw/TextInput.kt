/*
 * An EditText for D-pad screens in which being selected is the editing state, and the cursor shows
 * only then. A center or Enter release on an unselected field selects it and opens the keyboard. A
 * layout listener on the root view sets or clears selection as the keyboard appears or goes away,
 * and losing focus hides the keyboard. Every compound drawable setter ends in updateDrawablesSize,
 * so icons take the optional drawableWidth and drawableHeight sizes.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard

class TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.textInputDefStyle
) : AppCompatEditText(context, attrs, defStyle) {
    /**
     * Pixel size applied to compound drawables; zero or below means the drawable keeps its
     * intrinsic size.
     */
    private var drawableWidth = -1
    private var drawableHeight = -1

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        // Selection doubles as edit mode, so the cursor is shown only while the field is selected.
        isCursorVisible = isSelected
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the release is caught, and only while the field is not selected; the matching press
        // and every key after selection go to normal EditText handling. Returning true consumes
        // the release.
        if (!isSelected && event?.action == KeyEvent.ACTION_UP && event.keyCode in listOf(
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER
            )
        ) {
            isSelected = true
            showKeyboard()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keyboard height is derived from the whole window's layout, so the listener sits on the
        // root view's observer and is removed again on detach.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDetachedFromWindow() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDetachedFromWindow()
    }

    private fun Drawable.update() {
        // A positive explicit size wins over the intrinsic one; for example, drawableWidth 48 with
        // an intrinsic width of 24 gives bounds 0, 0, 48 and the intrinsic height when
        // drawableHeight is unset.
        val width = if (drawableWidth > 0) drawableWidth else intrinsicWidth
        val height = if (drawableHeight > 0) drawableHeight else intrinsicHeight
        setBounds(0, 0, width, height)
    }

    private fun updateDrawablesSize() {
        compoundDrawablesRelative.forEach { drawable ->
            drawable?.update()
        }
        // New bounds take effect in layout only once the drawables are set again. This calls the
        // superclass directly because this class's own setters would run updateDrawablesSize again
        // without end.
        super.setCompoundDrawablesRelative(
            compoundDrawablesRelative.getOrNull(0),
            compoundDrawablesRelative.getOrNull(1),
            compoundDrawablesRelative.getOrNull(2),
            compoundDrawablesRelative.getOrNull(3)
        )
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawables(
            left?.wrap(),
            top?.wrap(),
            right?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelative(
            start?.wrap(),
            top?.wrap(),
            end?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(
            start?.wrap(),
            top?.wrap(),
            end?.wrap(),
            bottom?.wrap()
        )
        // Even the intrinsic-bounds variants end up with the configured size, because resizing
        // runs after the superclass applies intrinsic bounds.
        updateDrawablesSize()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        // Resource ids are resolved with AppCompatResources and passed to the Drawable overload,
        // so they are resized there too.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, start),
            AppCompatResources.getDrawable(context, top),
            AppCompatResources.getDrawable(context, end),
            AppCompatResources.getDrawable(context, bottom)
        )
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(
            left?.wrap(),
            top?.wrap(),
            right?.wrap(),
            bottom?.wrap()
        )
        updateDrawablesSize()
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            // Only the keyboard is handled here; the layout listener clears selection whenever the
            // field lacks focus.
            hideKeyboard()
        }
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, left),
            AppCompatResources.getDrawable(context, top),
            AppCompatResources.getDrawable(context, right),
            AppCompatResources.getDrawable(context, bottom)
        )
    }

    private fun Drawable.wrap(): Drawable {
        return this
    }

    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!isFocused) {
            isSelected = false
            return@OnGlobalLayoutListener
        }
        val rootView = rootView
        val view = parent as? View ?: return@OnGlobalLayoutListener
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        // Height hidden below the visible frame; for example, a root 1080 pixels tall with a frame
        // bottom of 700 gives 380, above the 162 threshold, so the keyboard counts as shown.
        val keypadHeight = screenHeight - r.bottom
        // The keyboard counts as shown when it hides more than 15% of the root view
        val showing = keypadHeight > screenHeight * 0.15
        if (showing) {
            // Selection changes only on a transition. Closing the keyboard while focused deselects
            // the field, so the next center press opens it again.
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                isSelected = true
            }
        } else {
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                isSelected = false
            }
        }
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextInput,
                defStyle,
                0
            )
            drawableWidth = a.getDimensionPixelSize(R.styleable.TextInput_drawableWidth, drawableWidth)
            drawableHeight = a.getDimensionPixelSize(R.styleable.TextInput_drawableWidth, drawableHeight)
            a.recycle()
        }
        // Any drawables the superclass already holds are resized with the sizes just read.
        updateDrawablesSize()
        isSelected = false
        isCursorVisible = isSelected
        isFocusable = true
        // isSelected is false here, so the field cannot take focus in touch mode, while D-pad
        // focus stays possible.
        isFocusableInTouchMode = isSelected
    }

    private var isKeyboardShowing = false
}
