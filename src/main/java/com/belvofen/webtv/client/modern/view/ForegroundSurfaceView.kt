package com.belvofen.webtv.client.modern.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.SurfaceView
import androidx.annotation.ColorInt

/**
 * The video surface with a colour laid over it, used to dim the picture under the playback rows.
 */
class ForegroundSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SurfaceView(context, attrs, defStyle) {

    @ColorInt
    private var foregroundColor = Color.TRANSPARENT
    private var animator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
    }

    /** Lays [color] over the picture, fading from the current colour when [animate] is true. */
    fun setForegroundColor(@ColorInt color: Int, animate: Boolean) {
        animator?.cancel()
        if (!animate) {
            foregroundColor = color
            invalidate()
            return
        }
        animator = ValueAnimator.ofObject(ArgbEvaluator(), foregroundColor, color).apply {
            addUpdateListener {
                foregroundColor = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawColor(foregroundColor)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
