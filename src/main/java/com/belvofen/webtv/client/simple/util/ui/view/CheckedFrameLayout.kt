package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class CheckedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Checkable {
    /**
     * This backs both the activated and checked drawable states.
     */
    private var mIsChecked = false

    /**
     * Returns the checked state.
     *
     * @return true if the view is checked, false otherwise.
     * @see .setChecked
     */
    override fun isChecked(): Boolean = mIsChecked

    /**
     * Toggles the view's checked state.
     *
     * @see .setChecked
     */
    override fun toggle() {
        // Goes through setChecked, so the redraw and state refresh still happen.
        isChecked = !mIsChecked
    }

    /**
     * Sets the view checked state.
     *
     * @param checked true if the view should be checked, false otherwise.
     * @see .isChecked
     */
    override fun setChecked(checked: Boolean) {
        // Skips the redraw when the state doesn't change.
        if (mIsChecked != checked) {
            mIsChecked = checked
            invalidate()
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra slots are reserved because mergeDrawableStates writes into the free tail of the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (mIsChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        /**
         * Both states are set, so selectors keyed on either one react.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_activated, android.R.attr.state_checked)
    }
}
