/*
 * Long presses run the callback stored as the map entry's value, passing it the binding, value and
 * item info held since construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
        // Returning true tells Android the long press was consumed.
        return true
    }
}
