/*
 * Long-click counterpart of MapEntryClickListener. It runs the function stored as a map entry's
 * value with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MapEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Reports the long press as consumed.
        return true
    }
}
