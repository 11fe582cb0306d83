package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

class CheckedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Checkable {
    /**
     * This drives both the activated and checked drawable states.
     */
    private var mIsChecked = false

    /**
     * Returns the checked state.
     *
     * @return true if the view is checked, false otherwise.
     * @see .setChecked
     */
    override fun isChecked(): Boolean {
        return mIsChecked
    }

    override fun toggle() {
        // Uses setChecked, so the redraw and state refresh run.
        isChecked = !mIsChecked
    }

    /**
     * Sets the view checked state.
     *
     * @param checked true if the view should be checked, false otherwise.
     * @see .isChecked
     */
    override fun setChecked(checked: Boolean) {
        // Nothing happens when the state is unchanged.
        if (mIsChecked != checked) {
            mIsChecked = checked
            invalidate()
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Room is reserved for the two merged states.
        val drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (mIsChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        /**
         * Selectors on activated or checked both respond.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_activated, android.R.attr.state_checked)
    }
}
