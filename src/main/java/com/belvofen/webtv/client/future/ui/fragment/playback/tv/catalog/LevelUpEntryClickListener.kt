/*
 * Builds a click listener from a map entry whose value is a three-argument action, calling it with
 * the captured binding, value and item info; the key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * A value that is not a three-argument function fails with a ClassCastException only when clicked.
 */
internal class LevelUpEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    // The entry's value holds the click action for this item.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
