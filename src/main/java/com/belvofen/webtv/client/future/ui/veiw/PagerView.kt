/*
 * Wraps a ViewPager that, through reflection, replaces its private scroller with one that scales
 * every scroll duration by a settable factor. When its height is wrap_content, it measures to the
 * tallest attached child. It observes the current adapter and requests a new layout on data
 * changes, so that height follows the content.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class PagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Stays null if the reflection fails, in which case setScrollDurationFactor does nothing.
     */
    private var mScroller: ScrollerCustomDuration? = null

    init {
        // Replace ViewPager's private scroller to allow a custom scroll duration
        try {
            var field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            // Reuses ViewPager's own static interpolator so only the timing changes. Any
            // reflection failure is swallowed and the default scroller stays in place.
            field[this] = ScrollerCustomDuration(context, ViewPager::class.java.getDeclaredField("sInterpolator").run {
                isAccessible = true
                get(null) as Interpolator
            }).also { mScroller = it }
        } catch (e: Exception) {
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // Detaches from the previous adapter first, so an old adapter no longer triggers layouts
        // here.
        super.getAdapter()?.unregisterDataSetObserver(requestLayoutObserver)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(requestLayoutObserver)
        requestLayout()
    }

    private val requestLayoutObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            // New or removed pages can change the tallest child, so the height is measured again.
            requestLayout()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child gets the pager's width spec and an unspecified height so it reports its
            // natural height. For example, children 120 and 200 px tall make the pager exactly
            // 200. Only pages currently attached count.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (child.measuredHeight > maxHeight) maxHeight = child.measuredHeight
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
    }

    class ScrollerCustomDuration : Scroller {
        private var mScrollFactor = 1.0

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator)

        /**
         * Set the factor by which the duration will change
         */
        fun setScrollDurationFactor(scrollFactor: Double) {
            mScrollFactor = scrollFactor
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // A factor of 2.0 turns a 250 ms scroll into 500 ms. The product is truncated by
            // toInt.
            super.startScroll(startX, startY, dx, dy, (duration * mScrollFactor).toInt())
        }


    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        // Has an effect only when the custom scroller was installed in init.
        if (mScroller != null) mScroller!!.setScrollDurationFactor(scrollFactor)
    }
}
