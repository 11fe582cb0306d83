/*
 * Adapts a three-argument item callback to a view click listener, capturing the binding, item and
 * item info when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowClickListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so each click repeats the call with the same captured
     * arguments.
     */
    override fun onClick(v: View?) = callback(binding, value, itemInfo)
}
