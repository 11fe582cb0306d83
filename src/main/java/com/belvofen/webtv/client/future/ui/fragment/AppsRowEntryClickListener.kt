/*
 * Click listener that runs the function stored as a map entry's value, passing the binding, value
 * and item info captured when the listener was created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * Only the entry's value is used; its key plays no part.
     */
    override fun onClick(view: View?) = entry.value.invoke(binding, value, itemInfo)
}
