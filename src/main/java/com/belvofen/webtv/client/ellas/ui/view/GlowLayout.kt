/*
 * Sizes its outline from screen density once, at construction, and redraws only when the glow
 * setting actually changes.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R

/**
 * A ConstraintLayout that, while [glowEnabled], draws a glowing outline (in the primary colour)
 * over its edges, around its children.
 */
open class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * At density 2 the stroke is 6 px wide and the corner radius is 12 px.
     */
    private val glowWidth = 3 * resources.displayMetrics.density
    private val glowRadius = 6 * resources.displayMetrics.density
    /**
     * Reused by every draw rather than allocated per frame.
     */
    private val glowBounds = RectF()
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = glowWidth
        color = ContextCompat.getColor(context, R.color.primary)
    }

    var glowEnabled = false
        set(value) {
            // Setting the same value again skips the redundant invalidate().
            if (field == value) return
            field = value
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!glowEnabled) return
        // A stroke straddles its path, so insetting by half its width keeps it inside the view: a
        // 200 by 100 px view with a 6 px stroke gives the rect 3, 3, 197, 97.
        val inset = glowWidth / 2
        glowBounds.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(glowBounds, glowRadius, glowRadius, glowPaint)
    }
}
