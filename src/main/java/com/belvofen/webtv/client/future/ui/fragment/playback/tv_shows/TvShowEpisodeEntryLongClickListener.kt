/*
 * Forwards a long press to the handler kept as a map entry's value, passing it the binding, item
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowEpisodeEntryLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The entry's value holds the long-click handler
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true reports the long press as consumed, so the view does no further
        // long-click handling of its own.
        return true
    }
}
