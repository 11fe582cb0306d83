package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class InvokeOnFocusChangeListener(
    private val callback: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * hasFocus says whether the view now has focus and is passed last to the callback.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
