/*
 * Runs a click action stored as a map entry's value, calling it with the binding, value and item
 * info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ShowEntryClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * If the entry's value is not a three-argument function, the cast throws ClassCastException
     * when the click arrives.
     */
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
