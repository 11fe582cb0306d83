/*
 * On long click, invokes the function stored as a map entry's value with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCountryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View): Boolean {
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?)).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long click, so no ordinary click follows this press.
        return true
    }
}
