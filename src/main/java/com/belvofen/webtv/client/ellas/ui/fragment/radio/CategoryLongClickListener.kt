package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Long-click listener that invokes a three-argument callback with the binding, item value and
 * ItemInfo stored at construction.
 */
private class CategoryLongClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        function(binding, value, itemInfo)
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }
}
