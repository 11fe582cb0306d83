/*
 * Adapts a three-argument function into a View click listener by capturing the binding, value and
 * item info when it is constructed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SwitchListItemClickListener<T : ViewDataBinding, V : Any?>(
    private val function: (T, V, ItemPresenter.ItemInfo) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click passes the same captured values to the function.
     */
    override fun onClick(view: View?) {
        function(binding, value, itemInfo)
    }
}
