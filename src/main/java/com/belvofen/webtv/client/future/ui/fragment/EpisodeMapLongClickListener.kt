/*
 * Long-click listener that calls the function held as a map entry's value with the captured
 * binding, value and ItemInfo.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeMapLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Argument types are erased, so only the function arity is checked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed.
        return true
    }
}
