/*
 * Click listener that takes its callback from a map entry's value and calls it with the binding,
 * item value and item info captured at construction.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ViewBindingEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The cast runs on each click, so a value that is not a three-argument function fails with
     * ClassCastException there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as Function3<ViewBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
    }
}
