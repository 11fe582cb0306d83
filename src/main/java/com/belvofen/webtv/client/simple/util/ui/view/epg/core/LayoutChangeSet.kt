package com.belvofen.webtv.client.simple.util.ui.view.epg.core

import android.graphics.Rect
import android.util.Pair

/**
 * The items a layout change moves, each with the frame it had before.
 */
class LayoutChangeSet(private val moved: List<Pair<FreeFlowItem, Rect>> = emptyList()) {
    fun getMoved(): List<Pair<FreeFlowItem, Rect>> = moved
}
