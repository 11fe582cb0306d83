/*
 * Runs the action held in a map entry's value on a long press, passing the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<Any, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // True consumes the long press, so no regular click is delivered for it.
        return true
    }

}
