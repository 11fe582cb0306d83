/*
 * Adapts a map entry holding an item action into a long-click listener that passes on the binding,
 * value and item info captured when it was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ChannelEntryLongClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click.
        return true
    }
}
