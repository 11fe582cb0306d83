/*
 * Long-click listener that runs the callback held as a map entry's value with the captured
 * binding, value and item info; the Int key goes unused.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowEntryLongClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as handled.
        return true
    }
}
