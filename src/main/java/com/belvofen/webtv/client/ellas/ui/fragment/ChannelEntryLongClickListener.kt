/*
 * Runs a long-click action stored as a map entry's value, calling it with the captured binding,
 * value and item info, and always consumes the event.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ChannelEntryLongClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long click as handled, so Android does not also perform the
        // view's ordinary click.
        return true
    }
}
