/*
 * Each long click calls the function held as a captured map entry's value, passing it the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingEntryLongClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val entry = this.entry.value
        entry.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed.
        return true
    }
}
