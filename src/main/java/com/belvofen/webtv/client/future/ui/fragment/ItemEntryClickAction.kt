/*
 * Click listener that runs the action stored as the value of a class-keyed map entry, passing it
 * the captured binding, item value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryClickAction(
    private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's class key is not consulted here, only its action runs, and the clicked view
        // is dropped.
        entry.value.invoke(binding, value, itemInfo)
    }
}
