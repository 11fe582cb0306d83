/*
 * Long-click listener that runs the function held as a map entry's value with the captured
 * binding, item and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeEntryLongClickAction(
    private val entry: Map.Entry<*, (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so the view does not also treat it as a
        // regular click.
        return true
    }
}
