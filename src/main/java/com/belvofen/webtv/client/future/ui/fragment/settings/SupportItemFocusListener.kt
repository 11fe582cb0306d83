/*
 * Focus listener that forwards each focus change to a stored function, with the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SupportItemFocusListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Passes the new focus state and drops the view.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) =
        function(binding, value, itemInfo, hasFocus)
}
