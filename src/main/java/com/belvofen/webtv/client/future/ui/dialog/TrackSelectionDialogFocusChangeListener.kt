/*
 * Passes a view's focus changes to a stored callback along with the binding, item value and item
 * info captured when the listener was built. The callback therefore knows which item gained or
 * lost focus; the view argument is ignored.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TrackSelectionDialogFocusChangeListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            function.invoke(binding, value, itemInfo, hasFocus)
        }
    }
