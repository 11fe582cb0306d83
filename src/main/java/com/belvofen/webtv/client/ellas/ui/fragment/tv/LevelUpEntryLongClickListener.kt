/*
 * Long-click listener that calls a map entry's stored function with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class LevelUpEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so Android fires no ordinary click after it.
        return true
    }
}
