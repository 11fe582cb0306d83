/*
 * Forwards focus changes to a four-argument callback, adding the focus flag to the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsFocusChangeListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {
        // This runs when the view gains focus and when it loses it, so the callback must check
        // focused to tell the two apart.
        function(binding, value, itemInfo, focused)
    }
}
