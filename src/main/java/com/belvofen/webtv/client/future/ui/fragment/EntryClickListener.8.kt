/*
 * Turns a map entry whose value holds an item action into a click listener that calls that action
 * with the binding, value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // At runtime only the Function3 interface is checked, because its type arguments are
        // erased.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        action(binding, value, itemInfo)
    }
}
