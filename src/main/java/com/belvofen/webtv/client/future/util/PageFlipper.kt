/*
 * Auto-advances a ViewPager in a back-and-forth sweep: each page selection schedules the
 * neighbouring page eight seconds later, reversing at either end. Only one move is pending at a
 * time, and cancel removes it.
 */
package com.belvofen.webtv.client.future.util

import androidx.viewpager.widget.ViewPager

open class PageFlipper(
        private val count: () -> Int,
        private val pager: ViewPager
) : ViewPager.OnPageChangeListener {
    private var increasing = true

    private var runnable: Runnable? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Direction flips only at the ends, so with 3 pages the order is 0, 1, 2, 1, 0, 1, and so
        // on.
        if (increasing && position == count() - 1) increasing = false
        else if (!increasing && position == 0) increasing = true

        val next = if (increasing) position + 1 else position - 1

        runnable?.let(pager::removeCallbacks)
        runnable = Runnable { pager.setCurrentItem(next) }.also {
            pager.postDelayed(it, 8000L)
        }
    }

    fun cancel() {
        runnable?.let(pager::removeCallbacks)
        runnable = null
    }
}
