/*
 * Long-click listener that, like the click variant, reads its action from a map entry's value each
 * time it fires.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The entry's value is cast on every long click, so it must be a function on binding, value
     * and item info.
     */
    override fun onLongClick(v: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // normal click.
        return true
    }
}
