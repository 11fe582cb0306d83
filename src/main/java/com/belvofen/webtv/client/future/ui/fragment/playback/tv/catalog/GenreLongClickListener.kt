/*
 * Wraps a three-argument callback as a long-click listener that passes it the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenreLongClickListener(
    private val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Every long click is reported as consumed, so no ordinary click follows it.
        return true
    }
}
