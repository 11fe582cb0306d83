/*
 * Runs the stored action with its fixed binding, value and item info on each long click, ignoring
 * the view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
