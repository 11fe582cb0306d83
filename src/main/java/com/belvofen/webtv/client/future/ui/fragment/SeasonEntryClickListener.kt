/*
 * Wraps a map entry's function as a click listener; each click calls it with the binding, value
 * and item info fixed at construction, ignoring the entry's key.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SeasonEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
