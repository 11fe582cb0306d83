/*
 * Wraps a three-argument item callback as a View.OnClickListener. The binding, item value and
 * ItemInfo are fixed at construction and passed on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class CategoryClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked View itself is not passed to the callback.
        function(binding, value, itemInfo)
    }
}
