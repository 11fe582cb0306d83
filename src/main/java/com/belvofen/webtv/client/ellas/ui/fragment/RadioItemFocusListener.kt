/*
 * Focus listener that calls the stored action with the binding, value and item info captured at
 * construction, plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioItemFocusListener(
    private val action: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
