/*
 * Turns a map entry whose value is a three-argument callback into a click listener. Each click
 * calls that callback with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Forwards a click to the callback held as the value of [entry].
 */
class DetailsEntryOnClickListener(
    private val entry: Map.Entry<Int, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast is unchecked, so a value of another function type fails only when a click
        // arrives.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(
                binding,
                value,
                itemInfo
            )
    }

}
