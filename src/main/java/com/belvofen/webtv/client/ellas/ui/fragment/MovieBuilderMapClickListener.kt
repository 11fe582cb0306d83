/*
 * Click listener whose callback is the current value of a map entry, called with the stored
 * binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MovieBuilderMapClickListener(
    private val entry: MutableMap.MutableEntry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    @Suppress("unchecked_cast")
    override fun onClick(v: View) {
        // The value is read on every click, so replacing the entry's value changes the handler.
        val function = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
    }
}
