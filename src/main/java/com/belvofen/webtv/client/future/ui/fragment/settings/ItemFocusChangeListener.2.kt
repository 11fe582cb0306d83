/*
 * Focus listener that calls the supplied action whenever the view gains or loses focus, passing
 * the captured binding, value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusChangeListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The last argument is true on gaining focus and false on losing it.
        action(binding, value, info, hasFocus)
    }
}
