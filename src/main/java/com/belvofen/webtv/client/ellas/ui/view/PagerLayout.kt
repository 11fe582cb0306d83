/*
 * Makes a ViewPager whose pages are simply its own visible, non-decor child views, with touch
 * paging turned off so that pages change only through setCurrentItem. A private adapter rebuilds
 * the page list from the children on every call. It is notified when a child is added or removed
 * and on layout and invalidate, but passes the notice to ViewPager only when the page count has
 * changed. An unlimited offscreen limit keeps every page attached, and outside calls that try to
 * replace the adapter or the limit are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class PagerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    companion object {
        fun isDecor(view: View): Boolean =
            view.layoutParams.let { it is ViewPager.LayoutParams && it.isDecor }
    }

    /**
     * Returning false skips ViewPager's drag handling, so a swipe never changes the page.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Never intercepting leaves every touch to the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        mAdapter.notifyDataSetChanged()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        mAdapter.notifyDataSetChanged()
    }

    private val mAdapter = object : PagerAdapter() {

        // Stays null until the first notification, so that first call is always passed on.
        private var oldCount: Int? = null

        // Hidden and decor children are filtered out, so page indexes count only visible pages.
        private fun getViews(): List<View> =
            (0 until childCount)
                .mapNotNull { i -> getChildAt(i) }
                .filter { it.visibility == View.VISIBLE && !isDecor(it) }

        // The page is the child that already exists; nothing is added here, and destroyItem
        // removes nothing, so children stay in place.
        override fun instantiateItem(container: ViewGroup, position: Int): Any = getViews()[position]
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            Unit

        override fun getCount(): Int = getViews().size
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        // For example, with children A (visible), B (GONE) and C (visible), C is at position 1,
        // and a child that is not listed gets POSITION_NONE.
        override fun getItemPosition(`object`: Any): Int =
            getViews().indexOf(`object`).takeUnless { it < 0 } ?: POSITION_NONE

        override fun notifyDataSetChanged() {
            val count = count
            // Only a change in count is passed on, so a reorder or a visibility swap that keeps
            // the same count does not refresh the pager.
            if (oldCount == null || oldCount != count) {
                oldCount = count
                super.notifyDataSetChanged()
            }
        }

    }

    override fun getOffscreenPageLimit(): Int = Int.MAX_VALUE
    override fun setOffscreenPageLimit(limit: Int) = Unit

    override fun getAdapter(): PagerAdapter = mAdapter
    override fun setAdapter(adapter: PagerAdapter?) = Unit

    /**
     * mAdapter is declared above this block, so it is already set when getAdapter hands it to
     * ViewPager.
     */
    init {
        super.setAdapter(getAdapter())
        super.setOffscreenPageLimit(Int.MAX_VALUE)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
        // Focus goes to the child at the same raw index, and that index also counts hidden and
        // decor children.
        getChildAt(item)?.requestFocus()
    }

    override fun requestLayout() {
        super.requestLayout()
        // The check is posted so that it runs after this layout request. Any layout that the
        // resulting notification causes leads to only one more check, which stops because the
        // count is unchanged.
        post { mAdapter.notifyDataSetChanged() }
    }

    override fun invalidate() {
        super.invalidate()
        mAdapter.notifyDataSetChanged()
    }
}
