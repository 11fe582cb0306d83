/*
 * Passes a long click to a stored callback along with the binding, item value and item info
 * captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TrackSelectionDialogItemLongClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            function.invoke(binding, value, itemInfo)
            // Returning true marks the long click as consumed, so the view does not also run a
            // normal click.
            return true
        }
    }
