/*
 * Leanback vertical grid with its own focus search. It keeps the base result when FutureUtils.has
 * reports it for this grid. Otherwise it looks up the view named by the matching nextFocus*Id,
 * with left and right swapped in right-to-left layouts. Failing that, it returns the base result
 * or the focused view.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.util.FutureUtils

class FocusHandlingVerticalGridView : VerticalGridView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun focusSearch(focused: View?, direction: Int): View? {
    val next = super.focusSearch(focused, direction)
    // No check that next differs from focused here, so a base result equal to the current view is
    // accepted when FutureUtils.has reports it.
    val nextVisible = if (FutureUtils.has(this, next)) next else null
    return nextVisible ?: when (direction) {
      // In RTL layouts FOCUS_LEFT uses nextFocusRightId and FOCUS_RIGHT uses nextFocusLeftId.
      FOCUS_LEFT -> findView(if (isRtl) nextFocusRightId else nextFocusLeftId)
      FOCUS_UP -> findView(nextFocusUpId)
      FOCUS_RIGHT -> findView(if (isRtl) nextFocusLeftId else nextFocusRightId)
      FOCUS_DOWN -> findView(nextFocusDownId)
      else -> null
    } ?: next ?: focused
  }

  private val isRtl: Boolean
    get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

  private fun findView(id: Int): View? {
    // Looks in the parent's subtree, then in the root view. Only a VISIBLE match is returned;
    // anything else gives null.
    var result = (parent as? View)?.findViewById<View>(id)
    if (result == null) result = rootView?.findViewById(id)
    return if (result?.visibility == View.VISIBLE) result else null
  }
}
