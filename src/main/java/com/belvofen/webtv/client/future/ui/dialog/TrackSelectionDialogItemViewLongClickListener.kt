/*
 * Calls the function held as a map entry's value on a long click, passing the captured binding,
 * item value and item info.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TrackSelectionDialogItemViewLongClickListener(
    private val entry: MutableMap.MutableEntry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
        /**
         * The value is read and cast on each long click, so replacing it through the entry changes
         * later behaviour. A value of another kind fails only then.
         */
        override fun onLongClick(view: View?): Boolean {
            (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)).invoke(
                binding,
                value,
                itemInfo
            )
            // Returns true so the long click counts as consumed.
            return true
        }
    }
