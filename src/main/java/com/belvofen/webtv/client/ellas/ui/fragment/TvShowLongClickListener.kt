/*
 * Wraps a three-argument item callback as a long-click listener, with the binding, item and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowLongClickListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        callback(binding, value, itemInfo)
        // Always returning true marks the long click as consumed, whatever the callback did.
        return true
    }
}
