/*
 * A focus-change listener that passes the new focus state to a four-argument function, together
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusInvoker(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Runs both when the view gains focus and when it loses it, and hasFocus tells which.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) = function.invoke(binding, value, itemInfo, hasFocus)
}
