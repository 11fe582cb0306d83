/*
 * Focus listener that forwards each focus gain or loss to a stored four-argument action, passing
 * the captured binding, value and item info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogCategoryFocusListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * The hasFocus flag is true on gaining focus and false on losing it.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) = action.invoke(binding, value, itemInfo, hasFocus)
}
