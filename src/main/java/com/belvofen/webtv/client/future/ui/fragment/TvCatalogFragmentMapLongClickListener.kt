/*
 * Long-click listener that runs the callback held as the value of a map entry, with the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogFragmentMapLongClickListener(
    private val entry: MutableMap.MutableEntry<*, Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit?>>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // The callback is looked up from the entry on each long press rather than captured once.
        entry.value.invoke(binding, value, itemInfo)
        // Always reports the long press as handled, so no click follows.
        return true
    }
}
