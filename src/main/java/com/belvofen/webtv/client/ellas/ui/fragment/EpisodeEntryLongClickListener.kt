/*
 * Sends a long press to the function stored as a map entry's value. It passes along the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeEntryLongClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // True consumes the long press, so no ordinary click follows it.
        return true
    }
}
