/*
 * Makes a Material TabLayout keep focus when no neighbour is found. The normal search result is
 * taken unless it is missing or is the focused view itself. Next comes the matching explicit
 * next-focus id, with left and right swapped in right-to-left layouts. Last, the focused view is
 * returned so focus stays put.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

class InstantTabLayout : TabLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun focusSearch(focused: View?, direction: Int): View? {
        return super.focusSearch(focused, direction)?.takeIf { it != focused }
            ?: when (direction) {
                FOCUS_LEFT -> findView(if (isRtl()) nextFocusRightId else nextFocusLeftId)
                FOCUS_RIGHT -> findView(if (isRtl()) nextFocusLeftId else nextFocusRightId)
                FOCUS_UP -> findView(nextFocusUpId)
                FOCUS_DOWN -> findView(nextFocusDownId)
                else -> null
            } ?: focused
    }

    private fun isRtl(): Boolean = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    private fun findView(id: Int): View? {
        // Searches the parent's subtree, then the whole tree from the root, but not this layout's
        // own children.
        return (parent as? View)?.findViewById<View>(id) ?: rootView?.findViewById<View>(id)
    }
}
