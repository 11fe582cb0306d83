/*
 * Draws the page dots after the pages themselves, so they sit on top of the content. Nothing is
 * drawn while the adapter is missing or holds fewer than two pages.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that draws one dot per page along its bottom edge, the current page's opaque.
 */
class IndicatorViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val radius = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = adapter?.count ?: 0
        if (count < 2) return
        val step = radius * 4
        // Adding scrollX keeps the dots fixed while the pages scroll. For example, at density 2
        // the radius is 8px and the step 32px; three pages on a 720px-wide pager put the dots at
        // 328, 360 and 392px, centred on 360.
        val startX = scrollX + (width - step * (count - 1)) / 2f
        val y = height - radius * 4
        for (i in 0 until count) {
            paint.alpha = if (i == currentItem) 255 else 96
            canvas.drawCircle(startX + i * step, y, radius, paint)
        }
    }
}
