/*
 * Stacks a SeekBar and one other view vertically and slides that other view so it stays centered
 * over the thumb. The container installs itself as the SeekBar's change listener and forwards
 * every callback to onSeekBarChangeListener. It repositions the floating view on each progress
 * change and whenever either child is added, and hides it while the user drags the thumb.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.isInvisible
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Контейнер для seekbar с плавающим элементом, который будет следовать за ползунком
 */
class SeekBarFloatingViewContainer(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    init {
        // Calls the superclass directly, because the override below ignores every request and only
        // logs a warning.
        super.setOrientation(VERTICAL)
    }

    /**
     * Outside code sets this instead of the SeekBar's own listener, which the container takes over
     * when the SeekBar is added.
     */
    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    override fun setOrientation(orientation: Int) {
        SentryLogcatAdapter.w(javaClass.simpleName, "setOrientation is not supported")
    }

    override fun getOrientation(): Int {
        return VERTICAL
    }

    private var seekbar: SeekBar? = null
    private var floatingView: View? = null

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)

        val max = seekBar.max
        val thumbOffset = seekBar.thumbOffset
        // Example: max 100, progress 50, width 400 and thumbOffset 20 give availableWidth 360 and
        // a thumb center at 0.5 * 360 + 20 = 200, so a floating view 60 wide moves to x 170. Half
        // the floating width uses integer division.
        val progressRatio = progress / max.toFloat()
        val availableWidth = seekBar.width - 2 * thumbOffset
        floatingView
            ?.animate()
            ?.setDuration(100L)
            ?.x(progressRatio * availableWidth + thumbOffset - (floatingView?.width ?: 0) / 2)
            ?.start()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        floatingView?.isInvisible = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
        floatingView?.isInvisible = false
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        when (child) {
            is SeekBar -> {
                child.setOnSeekBarChangeListener(null)
                seekbar = null
            }
            else -> {
                floatingView = null
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        // A third child throws IllegalStateException after it has already been added.
        check(childCount <= 2) { "Only 2 children are supported" }

        when (child) {
            is SeekBar -> {
                child.setOnSeekBarChangeListener(this)
                seekbar = child
                // Positions the floating view right away from the current progress, which also
                // forwards a call with fromUser false to onSeekBarChangeListener.
                onProgressChanged(child, child.progress, false)
            }
            else -> {
                floatingView = child
                seekbar?.let { onProgressChanged(it, it.progress, false) }
            }
        }
    }
}
