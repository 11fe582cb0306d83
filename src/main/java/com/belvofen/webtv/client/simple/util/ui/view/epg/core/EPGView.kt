package com.belvofen.webtv.client.simple.util.ui.view.epg.core

import android.content.Context
import android.widget.FrameLayout
import com.belvofen.webtv.client.simple.util.ui.view.epg.animations.FreeFlowLayoutAnimator

/**
 * The programme grid's container; its animator reports here when a layout change has been laid
 * out.
 */
abstract class EPGView(context: Context) : FrameLayout(context) {
    abstract fun onLayoutChangeAnimationsCompleted(animator: FreeFlowLayoutAnimator)
}
