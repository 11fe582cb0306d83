/*
 * Long-click listener that runs a map entry's value as the action with the stored binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RecommendedTvShowsRowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val action = entry.value as (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, itemInfo)
        // Returning true reports the long click as handled, so no click follows it.
        return true
    }
}
