/*
 * Passes a click to a stored callback along with the binding, item value and item info captured
 * when the listener was built. The clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TrackSelectionDialogItemClickListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
        override fun onClick(view: View?) {
            function.invoke(binding, value, itemInfo)
        }
    }
