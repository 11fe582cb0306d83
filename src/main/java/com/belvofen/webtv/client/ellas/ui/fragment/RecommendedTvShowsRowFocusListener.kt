/*
 * Focus listener that forwards every focus gain and loss to a stored action, adding the hasFocus
 * flag to the binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RecommendedTvShowsRowFocusListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
