/*
 * Forwards a view click to the handler held as a map entry's value, with the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class RadioCatalogEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // A non-function entry value fails this cast only when clicked.
        entry.value.let { it as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Unit> }
            .invoke(binding, value, itemInfo)
    }
}
