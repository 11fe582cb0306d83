/*
 * Click listener that forwards each click to the function stored as a map entry's value, passing
 * the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        entry.value(binding, value, itemInfo)
    }
}
