/*
 * Shows a list of arbitrary items as ViewPager pages, using for each item the first ItemPresenter
 * whose canPresent accepts it. submit replaces the list and refreshes the pager. instantiateItem
 * creates, attaches and binds a page, then returns a Holder as its key. getItemPosition checks
 * that Holder's item against the current list to keep, move or drop the page, and destroyItem
 * detaches and unbinds it.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(context: Context, private vararg val presenters: ItemPresenter) : PagerAdapter() {
	private val inflater = LayoutInflater.from(context)

	private var mList: List<Any> = emptyList()

	@SuppressLint("NotifyDataSetChanged")
	fun submit(items: Iterable<Any>?) {
		mList = items?.toList().orEmpty()
		notifyDataSetChanged()
	}

	operator fun get(position: Int): Any? {
		return mList.getOrNull(position)
	}

	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		return (`object` as Holder).view == view
	}

	override fun getCount(): Int = mList.size

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val item = mList[position]
		// Presenter order matters: the first match wins, and an item no presenter accepts makes
		// page creation throw.
		val presenter = presenters.firstOrNull { it.canPresent(item) }
			?: throw IllegalArgumentException("Unsupported item: $item")
		return presenter.onCreateView(inflater, container).also { view ->
			container.addView(view)
			presenter.onBindView(view, item, object : ItemPresenter.ItemInfo {
				override val itemPosition: Int
					get() = mList.indexOf(item)
				override val itemCount: Int
					get() = mList.size
			})
		}.let { Holder(it, item, position, presenter) }
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		with(`object` as Holder) {
			container.removeView(view)
			presenter.onUnbindView(view)
		}
	}

	override fun getItemPosition(`object`: Any): Int {
		val holder = `object` as Holder
		// For example, a page made at position 2 whose item now sits at 0 returns 0; a missing
		// item gives POSITION_NONE, so the pager destroys that page.
		return when (val index = mList.indexOf(holder.item)) {
			-1 -> PagerAdapter.POSITION_NONE
			holder.position -> PagerAdapter.POSITION_UNCHANGED
			else -> index
		}
	}

	private data class Holder(val view: View, val item: Any, val position: Int, val presenter: ItemPresenter)
}
