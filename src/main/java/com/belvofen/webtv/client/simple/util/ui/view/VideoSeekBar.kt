/*
 * A seek bar that scrubs video with D-pad and media keys, with a key step that grows while presses
 * keep coming. Each handled key press takes the current step from getIncrementValue. The first
 * press schedules a doubling every 3 s, up to 4 minutes. Each press also pushes back a 250 ms
 * reset, which restores the 15 s step and stops the doubling once presses pause. When
 * disableIncrementalSpeedChange is set, the step stays at 15 s.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.belvofen.webtv.client.R
import java.util.concurrent.TimeUnit

class VideoSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val minDelta = TimeUnit.SECONDS.toMillis(15)

    private val maxDelta = TimeUnit.MINUTES.toMillis(4)
    private var delta: Long = minDelta

    private var isIncrementActionPosted = false

    var disableIncrementalSpeedChange = false

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSeekBar)

            // Index 0 is the first attribute declared in the VideoSeekBar styleable.
            disableIncrementalSpeedChange = typedArray.getBoolean(0, disableIncrementalSpeedChange)

            typedArray.recycle()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
            if (progress < max) {
                keyProgressIncrement = getIncrementValue()
                // Fast-forward is passed on as DPAD_RIGHT, so the base class applies the step as a
                // normal right move.
                super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, event)
            } else {
                false
            }
        }
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> {
            if (progress != 0) {
                keyProgressIncrement = getIncrementValue()
                super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, event)
            } else {
                false
            }
        }
        // Returning false here keeps the base class from stepping progress with these keys.
        KeyEvent.KEYCODE_MINUS,
        KeyEvent.KEYCODE_EQUALS,
        KeyEvent.KEYCODE_PLUS -> false
        else -> super.onKeyDown(keyCode, event)
    }

    private fun getIncrementValue(): Int = if (disableIncrementalSpeedChange) {
        minDelta.toInt()
    } else {
        val value = delta
        if (!isIncrementActionPosted) {
            postDelayed(incrementDeltaAction, 3000L)
            isIncrementActionPosted = true
        }
        // Key repeats keep re-arming the reset, so it fires only after a pause longer than 250 ms.
        removeCallbacks(resetDeltaAction)
        postDelayed(resetDeltaAction, 250L)
        value.toInt()
    }

    // посторяющаяся задача для увеличения скорости перемотки
    private val incrementDeltaAction: Runnable = object : Runnable {
        override fun run() {
            // Doubling from 15 s gives 30 s, 60 s, 120 s, then 240 s, where the step stays.
            delta = if (delta >= maxDelta) {
                maxDelta
            } else {
                delta * 2
            }

            // The reset clears this flag, which ends the rescheduling loop.
            if (isIncrementActionPosted)
                postDelayed(this, 3000L)
        }
    }

    // задача для сброса скорости перемотки
    private val resetDeltaAction = Runnable {
        delta = minDelta
        removeCallbacks(incrementDeltaAction)
        isIncrementActionPosted = false
    }
}
