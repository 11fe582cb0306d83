/*
 * Click listener that runs the callback stored as a map entry's value, with the binding, item and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The entry's key is never read.
     */
    override fun onClick(v: View?) =
        entry.value(binding, value, itemInfo)
}
