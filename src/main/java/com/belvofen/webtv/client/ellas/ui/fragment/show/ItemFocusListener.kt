/*
 * Focus listener that forwards each focus change to a handler, together with the binding, value
 * and item info captured when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemFocusListener(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
                                private val binding: ViewDataBinding,
                                private val value: Any?,
                                private val itemInfo: ItemPresenter.ItemInfo
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // This runs both when focus is gained and when it is lost, and hasFocus tells the handler
        // which.
        function(binding, value, itemInfo, hasFocus)
    }
}
