/*
 * Long-click listener that forwards each long press to the action with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemLongClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Consumes the event, so no regular click fires after the long press.
        return true
    }
}
