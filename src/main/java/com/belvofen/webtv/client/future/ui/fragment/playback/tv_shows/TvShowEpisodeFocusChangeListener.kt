/*
 * Forwards both focus gains and focus losses of a view to one four-argument function, adding the
 * binding, item value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function4

class TvShowEpisodeFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focused: Boolean) {
        // focused is true when the view gains focus and false when it loses it; the view itself is
        // not passed on.
        function.invoke(binding, value, itemInfo, focused)
    }
}
