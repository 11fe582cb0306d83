/*
 * Adapts a map entry whose value is an item action into a click listener; the entry's Int key is
 * stored but never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ChannelEntryClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view is ignored; the captured binding, value and info reach the entry's action.
        entry.value.invoke(binding, value, itemInfo)
    }
}
