/*
 * ViewPager whose page-change animation runs for a fixed duration read from the Pager attribute,
 * defaulting to 500 ms. When attributes are supplied, init reflects into ViewPager's private
 * mScroller field and replaces it with FixedSpeedScroller. Any reflection failure is swallowed by
 * runCatching, leaving the stock scroller. Without attributes nothing is replaced.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R

class Pager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.Pager)
            // Milliseconds, since Scroller durations are in milliseconds.
            val duration = a.getInteger(0, 500)
            a.recycle()

            // Swap ViewPager's private scroller for one with a fixed scroll duration
            runCatching {
                val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
                mScroller.isAccessible = true
                val scroller = FixedSpeedScroller(getContext(), DecelerateInterpolator())
                scroller.setScrollDuration(duration)
                mScroller.set(this, scroller)
            }
        }
    }

    /**
     * Both startScroll overloads pass mDuration to Scroller, so every scroll takes the same time
     * regardless of distance or requested duration.
     */
    private inner class FixedSpeedScroller : Scroller {
        private var mDuration = 500

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

        constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        fun setScrollDuration(duration: Int) {
            mDuration = duration
        }
    }
}
