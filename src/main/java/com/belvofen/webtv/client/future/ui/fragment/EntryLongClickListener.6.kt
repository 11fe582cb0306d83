/*
 * Runs the handler stored as a map entry's value on long click, passing the captured binding, item
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also fire the
        // view's normal click listener.
        return true
    }
}
