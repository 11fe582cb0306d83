/*
 * Long-click counterpart of the entry-based click listener. It invokes the map entry's action with
 * the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickAction(
    private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also deliver a regular
        // click when it is released.
        return true
    }
}
