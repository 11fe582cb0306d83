/*
 * Focus listener that passes each focus gain or loss to a stored action as hasFocus. The binding,
 * value and item info captured at construction go along with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioFocusChangeListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
