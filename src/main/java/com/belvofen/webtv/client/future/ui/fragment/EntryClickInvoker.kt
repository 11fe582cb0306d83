/*
 * A click listener that runs the function stored as the value of a map entry, passing it the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickInvoker(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's Int key plays no part in the call.
     */
    override fun onClick(view: View) = entry.value.invoke(binding, value, itemInfo)
}
