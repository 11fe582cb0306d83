/*
 * Long-click version of the entry listener: casts the map entry's value to a three-argument action
 * and calls it with the stored arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // True marks the long click as consumed.
        return true
    }
}
