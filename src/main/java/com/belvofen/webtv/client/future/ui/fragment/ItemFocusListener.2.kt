/*
 * Focus listener that forwards every focus change to the action, together with the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focus: Boolean) {
        // The flag is true when focus is gained and false when it is lost; the view, which may be
        // null, is ignored.
        action(binding, value, itemInfo, focus)
    }
}
