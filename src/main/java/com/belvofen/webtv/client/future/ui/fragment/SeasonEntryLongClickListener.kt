/*
 * Long-click form of the entry-based listener: the entry's function receives the captured binding,
 * value and item info, and the key is unused.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SeasonEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // True consumes the press, so no click follows.
        return true
    }
}
