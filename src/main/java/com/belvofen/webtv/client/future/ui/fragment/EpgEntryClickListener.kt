/*
 * Click listener that takes its handler from a map entry's value at click time and calls it with
 * the binding, value and item info captured at construction. A value that is not a three-argument
 * function fails the cast on click.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpgEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    // The entry's value holds the click handler to run
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
    }
}
