/*
 * Wraps a ConstraintLayout that remembers which direct child last received focus and gives focus
 * back to that child whenever the layout itself is asked to take focus. The remembered child's id
 * is saved with the instance state and looked up again on restore. Focus search can be replaced by
 * a listener, whose null result falls back to the default search. Without a listener, the
 * keepFocusInside attribute names a view that takes focus when the default search finds nothing.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import androidx.core.os.bundleOf

class FocusKeeper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface FocusSearchListener {
        fun focusSearch(focused: View?, direction: Int): View?
    }

    /**
     * Set from requestChildFocus, so it holds the direct child that contains the focus, not the
     * deepest focused view.
     */
    private var focusedView: View? = null
    /**
     * -1 means the attribute is unset and the default focus search is left unchanged.
     */
    private var keepFocusInside: Int = -1

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // The layout itself takes focus only when no descendant takes it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FocusKeeper).apply {
                keepFocusInside = getInteger(R.styleable.FocusKeeper_keepFocusInside, keepFocusInside)
                recycle()
            }
        }
    }

    private var focusSearchListener: FocusSearchListener? = null

    /**
     * Adapts a lambda to the interface so that both setters share one stored listener.
     */
    fun setFocusSearchListener(listener: (View?, Int) -> View?) {
        focusSearchListener = object : FocusSearchListener {
            override fun focusSearch(focused: View?, direction: Int): View? {
                return listener(focused, direction)
            }
        }
    }

    fun setFocusSearchListener(listener: FocusSearchListener?) {
        focusSearchListener = listener
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val listener = focusSearchListener
        if (listener != null) {
            // A listener result overrides the default search, and the keepFocusInside fallback is
            // not applied on this path.
            return listener.focusSearch(focused, direction) ?: super.focusSearch(focused, direction)
        }
        return super.focusSearch(focused, direction).let { focusSearch ->
            // Preserving original android behaviour
            if (keepFocusInside == -1) focusSearch
            else focusSearch ?: findViewById<View>(keepFocusInside)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Stores the remembered child's id, or NO_ID when there is none or the child has no id,
        // next to the parent's own state.
        return bundleOf(
            "outState" to super.onSaveInstanceState(),
            "viewId" to (focusedView?.id ?: View.NO_ID),

            )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        // The lookup needs the children to exist already, and a NO_ID lookup yields null, so
        // nothing is remembered.
        focusedView = findViewById(bundle?.getInt("viewId", View.NO_ID) ?: View.NO_ID)
        super.onRestoreInstanceState(bundle?.getParcelable("outState"))
    }

    override fun requestChildFocus(child: View, focused: View?) {
        super.requestChildFocus(child, focused)
        focusedView = child
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Tries the remembered child first. If it cannot take focus, the layout searches for a
        // focusable childless group. The takeIf check stops the layout from calling this method on
        // itself, and super is the last resort.
        return if (focusedView != null && focusedView!!.requestFocus(direction, previouslyFocusedRect)) {
            true
        } else {
            findFocusableView(this)?.takeIf { it !== this }?.requestFocus(direction, previouslyFocusedRect)
                ?: super.requestFocus(direction, previouslyFocusedRect)
        }
    }

    companion object {
        /**
         * Depth-first search for a focusable view group without children
         */
        private fun findFocusableView(root: ViewGroup): View? {
            var view: View?
            val count = root.childCount
            if (count == 0 && root.isFocusable) return root
            val children = mutableListOf<View>()
            for (i in 0 until count) {
                view = root.getChildAt(i) ?: continue
                children.add(view)
            }
            // Only ViewGroup children are searched, so plain views such as buttons are never
            // returned. A tree containing only buttons gives null.
            children.forEach {
                if (it is ViewGroup) {
                    findFocusableView(it)?.run { return this }
                }
            }
            return null
        }
    }
}
