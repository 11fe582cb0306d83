/*
 * Calls the function held as a map entry's value when the view is clicked, passing the captured
 * binding, item value and item info.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TrackSelectionDialogItemViewClickListener(
    private val entry: MutableMap.MutableEntry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
        /**
         * The entry value is read and cast on every click, so a later setValue takes effect. A
         * value that is not a three-argument function throws only at that point.
         */
        override fun onClick(view: View?) {
            (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)).invoke(
                binding,
                value,
                itemInfo
            )
        }
    }
