/*
 * Forwards long presses on a view to a three-argument callback, with its arguments captured when
 * the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemLongClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true marks the press handled, so no click follows.
        return true
    }
}
