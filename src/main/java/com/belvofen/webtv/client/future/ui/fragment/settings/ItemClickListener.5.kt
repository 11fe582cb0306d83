/*
 * Click listener that forwards each click to a given action along with the binding, value and item
 * info fixed at construction, ignoring the clicked view itself.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
        override fun onClick(view: View) = action(binding, value, itemInfo)
    }
