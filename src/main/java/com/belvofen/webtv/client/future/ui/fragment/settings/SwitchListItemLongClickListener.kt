/*
 * Adapts a three-argument function into a View long-click listener by capturing the binding, value
 * and item info when it is constructed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SwitchListItemLongClickListener<T : ViewDataBinding, V : Any?>(
    private val function: (T, V, ItemPresenter.ItemInfo) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    /**
     * Runs the function and then returns true, reporting every long click as consumed to the view.
     */
    override fun onLongClick(view: View?): Boolean {
        function(binding, value, itemInfo)

        return true
    }
}
