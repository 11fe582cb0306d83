/*
 * Long-click counterpart of the entry-based click listener: each long click calls the entry's
 * function with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryLongClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so it is not also handled as an
        // ordinary click.
        return true
    }
}
