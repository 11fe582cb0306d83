/*
 * Feeds a ViewPager from an item list, building each page through a presenter that the selector
 * picks per item and unbinding it when the pager drops the page. Setting items or infinite calls
 * notifyDataSetChanged. The pager then asks getItemPosition about each live Holder to keep, move
 * or recreate its page. In infinite mode the count is Int.MAX_VALUE and positions wrap onto the
 * list.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import kotlin.properties.Delegates

class ItemPagerAdapter<Item : Any>(private val selector: ItemPresenterSelector<Item>,
                                   private val pager: ViewPager) : PagerAdapter() {
    var infinite by Delegates.observable(false) { _, _, _ -> notifyDataSetChanged() }
    var items by Delegates.observable(emptyList<Item>()) { _, _, _ -> notifyDataSetChanged() }


    override fun isViewFromObject(view: View, holder: Any): Boolean {
        return (holder as Holder).view == view
    }

    override fun getCount(): Int {
        // An empty list reports 0 even in infinite mode, so instantiateItem is never asked to take
        // a modulo by zero.
        return if (items.isEmpty()) 0 else if (infinite) Int.MAX_VALUE else items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // In infinite mode the pager position wraps around the item list
        val index = if (infinite) position % items.size else position
        // For example, pager position 7 with 3 items reads items[1].
        val item = items[index]
        // The presenter gets the wrapped index but the pager count, which is Int.MAX_VALUE in
        // infinite mode rather than items.size.
        val presenter = selector.getItemPresenter(item, index, count)
        val inflater = LayoutInflater.from(pager.context)
        val view = presenter.onCreateView(inflater, container)
        presenter.onBindView(view, item, index, count)

        container.addView(view)

        return Holder(view, presenter, item, index)
    }

    override fun destroyItem(container: ViewGroup, position: Int, holder: Any) {
        holder as Holder
        holder.presenter.onUnbindView(holder.view)
        container.removeView(holder.view)
    }

    override fun getItemPosition(holder: Any): Int {
        holder as Holder
        // indexOf compares with equals, so when items repeat, the first match decides the
        // position.
        val index = items.indexOf(holder.item)
        // A removed item gives POSITION_NONE, so the pager destroys its page. An item whose index
        // moved reports its new index, or POSITION_NONE in infinite mode so its page is recreated.
        return if (index < 0) PagerAdapter.POSITION_NONE else if (index == holder.position) PagerAdapter.POSITION_UNCHANGED else if (infinite) PagerAdapter.POSITION_NONE else index
    }

    private class Holder(val view: View, val presenter: ItemPresenter<*>, val item: Any?, val position: Int)
}
