/*
 * Overrides focus movement along a grid's scroll axis: a D-pad press toward lower or higher
 * positions jumps a computed number of adapter positions instead of using geometric search. The
 * attached RecyclerView is kept from attach to detach. Whenever it is absent, or the key crosses
 * the axis, null hands the search back to the default.
 */
package com.belvofen.webtv.client.future.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManager : androidx.recyclerview.widget.GridLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    private var recyclerView: RecyclerView? = null
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    /**
     * Climbs from a focused descendant to the item view directly inside the RecyclerView, since
     * adapter positions exist only for those; null if the view is outside the list.
     */
    private fun findRoot(view: View?): View? {
        return when {
            view == null || recyclerView == null -> null
            view.parent == recyclerView -> view
            else -> findRoot(view.parent as? View)
        }
    }

    /**
     * Toward lower positions: up when vertical, otherwise left, or right under right-to-left
     * layout.
     */
    private fun isBackward(direction: Int): Boolean {
        val recyclerView = this.recyclerView ?: return false

        return when (orientation) {
            LinearLayout.VERTICAL -> direction == View.FOCUS_UP
            else -> direction == if (ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL) View.FOCUS_RIGHT else View.FOCUS_LEFT
        }
    }

    private fun isForward(direction: Int): Boolean {
        val recyclerView = this.recyclerView ?: return false

        val isRtl = ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL

        return when (orientation) {
            LinearLayout.VERTICAL -> direction == View.FOCUS_DOWN
            else -> direction == if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
        }
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val root = findRoot(focused) ?: return null
        val recyclerView = this.recyclerView ?: return null
        val currentPosition = recyclerView.getChildAdapterPosition(root)
        // An item filling s of n spans steps n - s + 1 positions: with 3 spans, a 1-span item
        // steps 3 and a full-width item steps 1.
        val span = spanCount - spanSizeLookup.getSpanSize(currentPosition) + 1

        val newPosition = when {
            isBackward(direction) -> currentPosition - span
            isForward(direction) -> currentPosition + span
            else -> return null
        }

        val view = recyclerView
            .findViewHolderForAdapterPosition(newPosition)?.itemView

        // If the target is not laid out, it scrolls there and keeps focus on the current view when
        // the position exists, so a later press can land on it; out-of-range targets give null.
        return view ?: let {
            recyclerView.scrollToPosition(newPosition)
            if (newPosition in 0 until itemCount) focused else null
        }
    }
}
