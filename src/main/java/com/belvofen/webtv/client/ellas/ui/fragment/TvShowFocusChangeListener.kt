/*
 * Forwards focus changes on an item view to a four-argument callback, adding the new focus state
 * to the captured binding, item and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowFocusChangeListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Runs both when the view gains focus and when it loses it; hasFocus tells which.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        callback(
            binding,
            value,
            itemInfo,
            hasFocus
        )
}
