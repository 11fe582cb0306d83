/*
 * Long-press counterpart of the entry click listener: it casts the map entry's value to a callback
 * and calls it with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePlaybackEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same press.
        return true
    }
}
