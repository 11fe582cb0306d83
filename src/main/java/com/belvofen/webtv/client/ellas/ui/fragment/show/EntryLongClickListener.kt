/*
 * Long-click listener that casts a map entry's value to a three-argument callback, calls it with
 * the captured binding, item and item info, and reports the long click as handled.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val item: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The entry value must be such a function; any other value fails at this cast when the long
     * click happens.
     */
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, item, itemInfo)
        return true
    }
}
