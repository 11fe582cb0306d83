package com.belvofen.webtv.client.simple.util.ui.view.epg.animations

import android.view.MotionEvent
import com.belvofen.webtv.client.simple.util.ui.view.epg.core.EPGView
import com.belvofen.webtv.client.simple.util.ui.view.epg.core.LayoutChangeSet

/**
 * Carries an EPG layout from its old item frames to its new ones.
 */
interface FreeFlowLayoutAnimator {
    fun cancel()
    fun getChangeSet(): LayoutChangeSet?
    fun isRunning(): Boolean
    fun animateChanges(changes: LayoutChangeSet, callbackTarget: EPGView)
    fun onContainerTouchDown(ev: MotionEvent)
}
