/*
 * Handles a click by calling the action stored as a map entry's value, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's value is read at click time, so later changes to the entry change the
        // action. The cast checks only that the value is a three-argument function, not its
        // parameter types.
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
