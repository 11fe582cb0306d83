/*
 * Wraps an item action as a long-click listener, calling it with the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class LevelUpLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
