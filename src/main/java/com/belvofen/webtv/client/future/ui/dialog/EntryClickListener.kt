/*
 * Runs the handler stored in a map entry's value when the view is clicked, passing the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * A value that is not a three-argument function throws ClassCastException on click, and the
     * handler's result is ignored.
     */
    override fun onClick(view: View?) {
        // The entry's value holds the handler to run.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?)(binding, value, itemInfo)
    }
}
