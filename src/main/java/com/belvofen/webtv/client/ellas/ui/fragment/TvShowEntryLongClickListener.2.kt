/*
 * Long-click listener that runs the action stored as a map entry's value with the captured
 * binding, value and item info, ignoring the entry's key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryLongClickListener(
    private val entry: Map.Entry<Function1<Any, Boolean>, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also report it as
        // a normal click.
        return true
    }
}
