package com.belvofen.webtv.client.launcher.indicators

/**
 * What the status indicators share: an active indicator is drawn opaque, an inactive one dimmed.
 */
object Indicators {
    fun getAlpha(isActive: Boolean): Float = if (isActive) 1f else 0.3f
}
