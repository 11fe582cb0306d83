/*
 * Forwards a view click to the handler kept as a map entry's value, passing it the binding, item
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowEpisodeEntryClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's key and the clicked view go unused; a value that is not a Function3 throws
     * ClassCastException only when the view is clicked, not when the listener is built.
     */
    override fun onClick(view: View?) {
        // The entry's value holds the click handler
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
