/*
 * Long-click listener that runs the function stored as a map entry's value, passing the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returns true after the call, so Android treats the long click as consumed and no plain click
     * follows.
     */
    override fun onLongClick(view: View?) = true.also { entry.value.invoke(binding, value, itemInfo) }
}
