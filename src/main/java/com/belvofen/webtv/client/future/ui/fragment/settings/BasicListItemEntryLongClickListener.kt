/*
 * Long-click counterpart of the entry click listener: it invokes the map entry's function with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemEntryLongClickListener<T>(
    private val entry: Map.Entry<Int, ((ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit)>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true reports the long click as consumed, so no regular click follows when the
        // press is released.
        return true
    }
}
