/*
 * Click listener that calls a directly held action with the binding, value and item info fixed at
 * construction, ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                        val binding: ViewDataBinding,
                        val value: Any,
                        val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

    override fun onClick(view: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
