/*
 * A long-click listener that invokes the function held in a map entry's value, passing it the
 * binding, value and item info captured when it is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickInvoker(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // regular click afterward.
        return true
    }
}
