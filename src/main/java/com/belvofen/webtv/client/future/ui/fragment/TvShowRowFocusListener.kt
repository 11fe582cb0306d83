/*
 * Focus listener that passes every focus gain and loss to the stored function, adding the hasFocus
 * flag to the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowRowFocusListener(
    val function: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }

}
