/*
 * Long-click listener calling a held action with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                            val binding: ViewDataBinding,
                            val value: Any,
                            val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also report a click.
        return true
    }
}
