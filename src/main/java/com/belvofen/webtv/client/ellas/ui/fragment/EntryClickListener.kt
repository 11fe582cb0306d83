/*
 * Click listener that runs the function stored as a map entry's value, passing it the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // The entry's key is unused, and the value is cast to a three-argument function on each
        // click.
        val function = entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>
        function.invoke(binding, value, itemInfo)
    }
}
