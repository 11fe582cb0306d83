/*
 * Keeps a Material button collapsed to exactly its icon plus horizontal padding while unfocused,
 * and lets it measure at its full, text-showing width while focused. Focus changes flip a single
 * flag, request a new layout and start an automatic transition on the parent, so the width change
 * is animated. When the button is hidden while it holds focus, it hands focus to the first
 * focusable view found among the parent's visible children.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.google.android.material.button.MaterialButton

/**
 * Этот класс по достижению фокуса разворачивает себя, показывая текст, и сворачивается, когда теряет фокус
 */
class ExtendedFocusedButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Starts false, so a new button measures collapsed until it first gains focus.
     */
    private var isExtended = false

    private fun setExtended(value: Boolean) {
        // Returns early on an unchanged value, so repeated focus events cause no extra layout
        // passes.
        if (isExtended == value) return
        isExtended = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(if (isExtended) {
            widthMeasureSpec
        } else {
            // Collapsed width is forced with EXACTLY, which clips the text. For example, padding
            // 16 + icon 24 + padding 16 gives 56 px.
            MeasureSpec.makeMeasureSpec(calculateCollapsedWidth(), MeasureSpec.EXACTLY)
        }, heightMeasureSpec)
    }

    private fun extend() {
        if (isExtended) return
        setExtended(true)
        // requestLayout only schedules the pass, so the transition still captures the old bounds
        // as its start values. Without a ViewGroup parent the size changes without animation.
        TransitionManager.beginDelayedTransition(parent as? ViewGroup ?: return, AutoTransition())
    }

    private fun shrink() {
        if (isExtended.not()) return
        setExtended(false)
        TransitionManager.beginDelayedTransition(parent as? ViewGroup ?: return, AutoTransition())
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Runs after super, so the framework's own focus handling is done before the width is
        // switched.
        if (gainFocus) extend() else shrink()
    }

    private fun calculateCollapsedWidth(): Int = paddingStart + iconSize + paddingEnd

    override fun setVisibility(visibility: Int) {
        // Reads focus before super because hiding a focused view can clear its focus.
        if (getVisibility() == visibility) return
        val isFocused = isFocused
        super.setVisibility(visibility)
        // The button itself is no longer VISIBLE, so the filter skips it and focus goes to a
        // sibling, or that sibling's first focusable descendant, in child order.
        if (isFocused && visibility != View.VISIBLE) {
            (parent as? ViewGroup)?.let { parent ->
                parent.children.filter { it.visibility == View.VISIBLE }.mapNotNull { it.findFocusable() }.firstOrNull()?.let { new ->
                    new.requestFocus()
                }
            }
        }
    }

    companion object {
        /**
         * Depth-first: a group returns its first focusable visible descendant before it considers
         * itself, and a leaf returns itself only if it is focusable.
         */
        private fun View.findFocusable(): View? {
            if (this is ViewGroup) {
                children.filter { it.visibility == View.VISIBLE }.forEach {
                    it.findFocusable()?.let { focusable ->
                        return focusable
                    }
                }
            }
            return if (isFocusable) this else null
        }
    }
}
