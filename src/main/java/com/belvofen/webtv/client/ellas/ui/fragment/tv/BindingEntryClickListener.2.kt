/*
 * Click listener that runs the function held as a map entry's value. The entry's key is never
 * read, and the binding, value and item info captured at construction go to that function on each
 * click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingEntryClickListener(
    private val entry: Map.Entry<*, (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        entry.value(binding, value, itemInfo)
    }
}
