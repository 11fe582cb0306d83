/*
 * Adapts a four-argument handler to View.OnFocusChangeListener, fixing the binding, item and item
 * info at creation so only the focus state varies per call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusListener(
    private val function: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo, gainFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells the handler which.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
