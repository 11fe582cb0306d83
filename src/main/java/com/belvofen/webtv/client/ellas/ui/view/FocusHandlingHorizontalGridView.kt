/*
 * Leanback horizontal grid with its own focus search. It accepts the base result only when that
 * result is a different view that FutureUtils.has reports for this grid. Otherwise it looks up the
 * view named by the matching nextFocus*Id, swapping left and right in right-to-left layouts. As a
 * last resort it returns the base result, or else the currently focused view.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.HorizontalGridView
import com.belvofen.webtv.client.future.util.FutureUtils

/**
 * Falls back to the nextFocus*Id views when focus search does not stay inside this grid.
 */
class FocusHandlingHorizontalGridView : HorizontalGridView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun focusSearch(focused: View?, direction: Int): View? {
    val next = super.focusSearch(focused, direction)
    // Requiring next to differ from focused means a search that lands on the same view counts as
    // no move, so the nextFocus fallback is tried.
    val nextVisible = if (focused != next && FutureUtils.has(this, next)) next else null
    return nextVisible ?: when (direction) {
      // In RTL, FOCUS_LEFT moves visually toward the end, so nextFocusRightId is used; FOCUS_RIGHT
      // mirrors this.
      View.FOCUS_LEFT -> findView(if (isRtl) nextFocusRightId else nextFocusLeftId)
      View.FOCUS_UP -> findView(nextFocusUpId)
      View.FOCUS_RIGHT -> findView(if (isRtl) nextFocusLeftId else nextFocusRightId)
      View.FOCUS_DOWN -> findView(nextFocusDownId)
      else -> null
    } ?: next ?: focused
  }

  private val isRtl: Boolean
    get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

  private fun findView(id: Int): View? {
    // Searches the parent's subtree first, then the whole window hierarchy. A hidden or gone
    // target yields null, which sends the chain on to next or focused.
    var result = (parent as? View)?.findViewById<View>(id)
    if (result == null) result = rootView?.findViewById(id)
    return if (result?.visibility == View.VISIBLE) result else null
  }
}
