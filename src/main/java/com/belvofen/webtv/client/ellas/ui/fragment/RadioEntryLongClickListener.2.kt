/*
 * Long-click listener that calls the map entry's function value with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        entry.value(binding, value, itemInfo)
        // True reports the long click as consumed to Android's view system.
        return true
    }
}
