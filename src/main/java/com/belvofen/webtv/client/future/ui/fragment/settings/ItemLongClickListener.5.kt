/*
 * Long-click listener that runs a given action with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            action.invoke(binding, value, itemInfo)
            // The long press is reported as consumed no matter what the action did.
            return true
        }
    }
