/*
 * Forwards a long press to a three-argument function passed in directly, with the binding, item
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowEpisodeLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // The press always counts as handled, whatever the function does.
        return true
    }
}
