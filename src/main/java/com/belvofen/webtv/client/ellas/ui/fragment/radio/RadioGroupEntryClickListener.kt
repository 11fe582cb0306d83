/*
 * Click listener whose action is the value of a map entry rather than a fixed function; the
 * binding, value and item info captured at construction are passed to it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class RadioGroupEntryClickListener(
    private val entry: MutableMap.MutableEntry<out Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The entry value is read on each click, so calling setValue on the entry later changes
        // which action runs.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }

}
