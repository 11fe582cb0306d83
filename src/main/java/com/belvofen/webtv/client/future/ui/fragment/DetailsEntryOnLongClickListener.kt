package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Forwards a long click to the callback held as the value of [entry] and consumes it.
 */
class DetailsEntryOnLongClickListener(
    private val entry: Map.Entry<Int, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Uses the same unchecked cast as the click variant, so a non-function value fails only
        // when the long click happens, not at construction.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(
                binding,
                value,
                itemInfo
            )
        return true
    }

}
