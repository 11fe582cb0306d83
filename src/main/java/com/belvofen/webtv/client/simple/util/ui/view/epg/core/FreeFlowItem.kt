package com.belvofen.webtv.client.simple.util.ui.view.epg.core

import android.graphics.Rect
import android.view.View

/**
 * One laid-out cell of the programme grid: its view and the frame it takes.
 */
class FreeFlowItem(@JvmField var view: View, @JvmField var frame: Rect)
