/*
 * Long-press listener that takes its callback from a map entry's value. It calls the callback with
 * the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowEntryLongClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Cast at press time, so a value of the wrong type fails only when the user long-presses.
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long press as handled.
        return true
    }
}
