/*
 * Long-click listener whose callback is the current value of a map entry, called with the stored
 * binding, value and item info, always consuming the event.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MovieBuilderMapLongClickListener(
    private val entry: MutableMap.MutableEntry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    @Suppress("unchecked_cast")
    override fun onLongClick(v: View): Boolean {
        // The value is looked up on each long click, so a replaced entry value takes effect
        // immediately.
        val function = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
        return true
    }
}
