/*
 * Focus listener that calls an action with the captured binding, item and item info and with
 * whether the view now has focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CountryPresenterFocusListener(
    private val action: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * The state is true on gaining focus and false on losing it.
     */
    override fun onFocusChange(view: View, state: Boolean) = action.invoke(binding, item, itemInfo, state)
}
