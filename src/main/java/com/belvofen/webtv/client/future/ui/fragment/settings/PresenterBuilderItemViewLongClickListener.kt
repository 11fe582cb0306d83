/*
 * Long-click version of the map-entry listener: the entry's value is cast to a three-argument
 * function and called with the stored binding, item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class PresenterBuilderItemViewLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        (entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>)
            .invoke(binding, value, itemInfo)
        // Consumes the long click.
        return true
    }
}
