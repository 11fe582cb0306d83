/*
 * Turns a map entry whose value is a callback into a click listener, calling it with the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowDetailsFragmentEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's key is never read. A value that is not a three-argument function fails the cast
     * on click, not when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
