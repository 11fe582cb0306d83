package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that hands the focus it is given on to its children.
 */
class DispatchFocusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
