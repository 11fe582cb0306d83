/*
 * Long-click listener that calls a fixed handler with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
                                    private val binding: ViewDataBinding,
                                    private val value: Any?,
                                    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also fire its click.
        return true
    }
}
