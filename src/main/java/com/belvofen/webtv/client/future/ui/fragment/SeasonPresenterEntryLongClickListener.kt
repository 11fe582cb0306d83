/*
 * Long-click version of the entry-based listener. It casts the entry's value to the three-argument
 * action, calls it with the captured binding, value and item info, and reports the press as
 * handled.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonPresenterEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {

        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit))(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true
    }
}
