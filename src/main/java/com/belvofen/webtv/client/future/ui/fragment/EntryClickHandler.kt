/*
 * Builds a click listener from a map entry whose value is the action to run. Each click calls that
 * action with the binding, value and item info given at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickHandler(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }

    /**
     * The cast runs on every read, so an entry value of the wrong kind fails when the view is
     * clicked, not when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    private val action: ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
        get() = entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
}
