/*
 * Click listener that reads its callback from a map entry on each click and passes it the binding,
 * item and item info captured at creation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryOnClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    // The callback to run is stored as the entry's value
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Because of type erasure, this cast checks only for Function3, so a non-function entry
        // value throws ClassCastException when the view is clicked.
        val callback = entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>
        callback.invoke(binding, value, itemInfo)
    }
}
