package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the action gets the binding, value and info captured at
     * construction.
     */
    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
