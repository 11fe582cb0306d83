/*
 * Adapts a four-argument handler to View.OnFocusChangeListener, passing the stored binding, value
 * and item info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelFocusListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Runs both when focus is gained and when it is lost; hasFocus tells which, and the view is
     * not passed on.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) =
        function(binding, value, itemInfo, hasFocus)
}
