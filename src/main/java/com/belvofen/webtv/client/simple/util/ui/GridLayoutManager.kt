/*
 * Grid layout manager that takes over D-pad focus movement. Focus steps by grid position, the
 * target is scrolled into place, and focus stays on the current item at the grid's edges.
 * Directions with no case of their own search inside the focused item's root child. Four
 * focus-block flags are read from layout XML attributes.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R

open class GridLayoutManager : androidx.recyclerview.widget.GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Only the XML-inflation constructor reads attributes. A missing attribute keeps the
        // field's default of false.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.GridLayoutManager).apply {
                blockFocusDown = getBoolean(
                    R.styleable.GridLayoutManager_blockFocusDown,
                    blockFocusDown
                )
                blockFocusUp =
                    getBoolean(R.styleable.GridLayoutManager_blockFocusUp, blockFocusUp)
                blockFocusStart =
                    getBoolean(R.styleable.GridLayoutManager_blockFocusStart, blockFocusStart)
                blockFocusEnd =
                    getBoolean(R.styleable.GridLayoutManager_blockFocusEnd, blockFocusEnd)

                // recycle returns the TypedArray to the framework and must come after all reads.
                recycle()
            }
        }
    }

    private var blockFocusDown = false
    private var blockFocusUp = false
    private var blockFocusStart = false
    private var blockFocusEnd = false

    /**
     * A non-null result replaces the RecyclerView's own focus search for this move.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        return when (orientation) {
            VERTICAL -> interceptVertical(focused, direction)
            HORIZONTAL -> interceptHorizontal(focused, direction)
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }

    /**
     * With spanCount 3 and position 7, a vertical grid gives row 2 and column 1, while a
     * horizontal grid gives row 1 and column 2.
     */
    fun getRow(view: View): Int {
        val position = getPosition(view)
        return if (orientation == VERTICAL) position / spanCount else position % spanCount
    }

    fun getColumn(view: View): Int {
        val position = getPosition(view)
        return if (orientation == VERTICAL) position % spanCount else position / spanCount
    }

    private fun interceptVertical(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        val row = position / spanCount
        // This is the index of the last row, not a count: with 10 items and spanCount 3, (10 - 1)
        // / 3 = 3, so rows run 0 to 3.
        val countRows = (itemCount - 1) / spanCount
        return when (direction) {
            View.FOCUS_UP -> {
                if (row != 0) {
                    // findViewByPosition may return null if the target is not yet attached after
                    // the scroll, and null sends control to the fallback below.
                    scrollToPosition(position - spanCount)
                    findViewByPosition(position - spanCount)
                } else {
                    // Returning the focused view keeps focus in place at the top edge instead of
                    // leaving the grid.
                    focused
                }
            }
            View.FOCUS_DOWN -> {
                if (row != countRows) {
                    scrollToPosition(position + spanCount)
                    findViewByPosition(position + spanCount)
                } else {
                    focused
                }
            }
            // Right moves to the next position and wraps into the next row at a row's end. Left
            // has no case and goes to the fallback.
            View.FOCUS_RIGHT -> {
                if (position != itemCount - 1) {
                    scrollToPosition(position + 1)
                    findViewByPosition(position + 1)
                } else {
                    focused
                }
            }
            else -> null
        } ?: run {
            // Fall back to searching inside the focused item's root view
            val focusFinder = FocusFinder.getInstance()
            // The search stays on the focused view if nothing is found inside root. Without a root
            // child it returns null, so normal focus search applies.
            focused.findViewById<ViewGroup?>(R.id.root)?.let { root ->
                focusFinder.findNextFocus(root, focused, direction) ?: focused
            }
        }
    }

    private fun interceptHorizontal(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        val row = position / spanCount
        // In a horizontal grid, position / spanCount is the column index, so left and right jump a
        // whole column of spanCount items.
        val countRows = (itemCount - 1) / spanCount
        return when (direction) {
            View.FOCUS_LEFT -> {
                if (row != 0) {
                    scrollToPosition(position - spanCount)
                    findViewByPosition(position - spanCount)
                } else {
                    focused
                }
            }
            View.FOCUS_RIGHT -> {
                if (row != countRows) {
                    scrollToPosition(position + spanCount)
                    findViewByPosition(position + spanCount)
                } else {
                    focused
                }
            }
            else -> null
        } ?: run {
            // Fall back to searching inside the focused item's root view
            val focusFinder = FocusFinder.getInstance()
            focused.findViewById<ViewGroup?>(R.id.root)?.let { root ->
                focusFinder.findNextFocus(root, focused, direction) ?: focused
            }
        }
    }

    /**
     * With auto-measure off, the RecyclerView does not size itself from its children.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
