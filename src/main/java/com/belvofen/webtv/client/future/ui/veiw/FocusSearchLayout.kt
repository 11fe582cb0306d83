/*
 * Wraps a ConstraintLayout with two replaceable hooks. One sees the focused view, the default
 * focus-search result and the direction, and may substitute another view. The other sees each key
 * event before normal dispatch and can consume it. Both hooks default to doing nothing.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FocusSearchLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var focusSearchListener: (View?, View?, Int) -> View? = { _, _, _ -> null }

    fun setFocusSearchListener(listener: (View?, View?, Int) -> View?) {
        this.focusSearchListener = listener
    }

    private var keyListener: (KeyEvent) -> Boolean = { false }

    fun setKeyEventListener(listener: (KeyEvent) -> Boolean) {
        keyListener = listener
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val view = super.focusSearch(focused, direction)
        // The listener receives the default result, so it can veto or redirect it. Returning null
        // keeps that default result.
        return focusSearchListener(focused, view, direction) ?: view
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Runs for every event, both down and up. Returning true stops dispatch to children and
        // the focused view.
        return keyListener(event) || super.dispatchKeyEvent(event)
    }
}
