/*
 * Long-click listener that casts a map entry's value to a three-argument function and calls it
 * with the captured binding, item and item info. It returns true, so the long press counts as
 * handled and no ordinary click follows.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        return true
    }
}
