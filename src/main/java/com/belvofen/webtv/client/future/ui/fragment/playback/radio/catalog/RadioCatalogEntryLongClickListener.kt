/*
 * Forwards a long click to the handler held as a map entry's value, passing the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class RadioCatalogEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        entry.value.let { it as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Unit> }
            .invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
