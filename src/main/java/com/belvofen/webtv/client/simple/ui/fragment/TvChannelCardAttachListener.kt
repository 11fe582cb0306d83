/*
 * Sizes each card as it is attached to a window, based on the kind of parent it sits in. Detaching
 * changes nothing.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.widget.FrameLayout
import androidx.leanback.widget.HorizontalGridView
import com.belvofen.webtv.client.R

// Cards inside a horizontal row get a fixed width, otherwise they fill the parent
internal class TvChannelCardAttachListener(
    val fragment: FavoritesCatalogFragment
) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Mutates the existing layout params in place, so the view must already carry params when
        // attached.
        v.layoutParams.width =
            if (v.parent is HorizontalGridView)
                fragment.resources.getDimensionPixelSize(R.dimen.item_card_width)
            else FrameLayout.LayoutParams.MATCH_PARENT
        // Setting width alone does not trigger a new measure pass, so a layout is requested
        // explicitly.
        v.requestLayout()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
