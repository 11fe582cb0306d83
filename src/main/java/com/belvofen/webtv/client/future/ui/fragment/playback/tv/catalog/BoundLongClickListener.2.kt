/*
 * Long-click listener that calls its stored action with the binding, value and item info captured
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Reports the long click as handled by returning true.
     */
    override fun onLongClick(view: View?) = true.also { action(binding, value, itemInfo) }
}
