/*
 * Click listener that runs the function held as a map entry's value, with its arguments captured
 * when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast checks only for the Function3 type at runtime, so a value of another kind
        // throws ClassCastException on click.
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
