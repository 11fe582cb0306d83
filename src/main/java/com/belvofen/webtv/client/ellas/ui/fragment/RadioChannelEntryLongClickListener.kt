/*
 * The long-click counterpart of RadioChannelEntryClickListener: the map entry's value is cast to a
 * three-argument function and receives the stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    /**
     * Always returns true, so the long press counts as consumed and no click follows when the
     * press is released.
     */
    override fun onLongClick(view: View?) = (entry.value as (
        ViewDataBinding, Any?, ItemPresenter.ItemInfo
    ) -> Unit).invoke(binding, value, itemInfo).let { true }
}
