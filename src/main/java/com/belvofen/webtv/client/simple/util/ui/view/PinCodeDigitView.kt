/*
 * Provides a focusable single-digit PIN entry cell that shows a bullet instead of its digit unless
 * recently edited. The digit and the masked flag live in BehaviorSubjects combined into one
 * stream, so a change to either redraws the text. Number keys set the digit, and D-pad up and down
 * step it. Each handled key unmasks the cell for three seconds through a posted Runnable. Gaining
 * focus shows the arrow icons and unmasks, losing focus hides them and masks at once, and
 * detaching cancels the pending re-mask.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class PinCodeDigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val content = LayoutInflater.from(context).inflate(R.layout.view_pin_code_digit, this, true)
    private val upIcon = content.findViewById<View>(R.id.upIcon)!!
    private val downIcon = content.findViewById<View>(R.id.downIcon)!!
    internal val digitView = content.findViewById<TextView>(R.id.digit)!!

    private val mDigit = BehaviorSubject.createDefault(0)
    var digit: Int
        get() = mDigit.value ?: 0
        set(value) {
            // Values outside 0..9 are silently dropped, which keeps the digit from wrapping when
            // stepped with the D-pad.
            if (value in 0..9) mDigit.onNext(value)
        }

    private val masked = BehaviorSubject.createDefault(true)

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the one
     * already posted.
     */
    private val maskRunnable = Runnable { masked.onNext(true) }

    init {
        orientation = VERTICAL
        isFocusable = true

        // Both subjects start with defaults, so the text is set immediately to the bullet.
        // distinctUntilChanged skips redraws when an equal value is pushed again.
        bind(Observables.combineLatest(
            mDigit.distinctUntilChanged(),
            masked.distinctUntilChanged()
        )) { (digit, isMasked) ->
            digitView.text = if (!isMasked) digit.toString() else "•"
        }

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.PinCodeDigitView).apply {
                // Styleable index 0 is the initial digit.
                digit = getInteger(0, 0)
                recycle()
            }
        }

        // Matches the icons and selection to the focus state the view has while it is being
        // constructed.
        initView(isFocused)
    }

    private fun unmask() {
        masked.onNext(false)

        // Cancelling before posting restarts the three-second window on every key, so the mask
        // comes back three seconds after the last key, not the first.
        removeCallbacks(maskRunnable)
        postDelayed(maskRunnable, 3000L)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = when (keyCode) {
        KeyEvent.KEYCODE_0 -> {
            digit = 0
            unmask()
            true
        }
        KeyEvent.KEYCODE_1 -> {
            digit = 1
            unmask()
            true
        }
        KeyEvent.KEYCODE_2 -> {
            digit = 2
            unmask()
            true
        }
        KeyEvent.KEYCODE_3 -> {
            digit = 3
            unmask()
            true
        }
        KeyEvent.KEYCODE_4 -> {
            digit = 4
            unmask()
            true
        }
        KeyEvent.KEYCODE_5 -> {
            digit = 5
            unmask()
            true
        }
        KeyEvent.KEYCODE_6 -> {
            digit = 6
            unmask()
            true
        }
        KeyEvent.KEYCODE_7 -> {
            digit = 7
            unmask()
            true
        }
        KeyEvent.KEYCODE_8 -> {
            digit = 8
            unmask()
            true
        }
        KeyEvent.KEYCODE_9 -> {
            digit = 9
            unmask()
            true
        }
        KeyEvent.KEYCODE_DPAD_UP -> {
            // At 9 this computes 10, which the setter rejects, so the digit stays 9 while the cell
            // still unmasks. Down at 0 stays at 0 the same way.
            digit++
            unmask()
            true
        }
        KeyEvent.KEYCODE_DPAD_DOWN -> {
            digit--
            unmask()
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending mask stops it from running after the view has left the window.
        removeCallbacks(maskRunnable)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        initView(gainFocus)

        if (gainFocus) unmask()
        else {
            // The pending timer is dropped because the cell is masked right away, and a later run
            // would do nothing new.
            removeCallbacks(maskRunnable)
            masked.onNext(true)
        }
    }

    private fun initView(gainFocus: Boolean) {
        upIcon.visibility = if (gainFocus) View.VISIBLE else View.INVISIBLE
        downIcon.visibility = if (gainFocus) View.VISIBLE else View.INVISIBLE

        digitView.isSelected = gainFocus
    }
}
