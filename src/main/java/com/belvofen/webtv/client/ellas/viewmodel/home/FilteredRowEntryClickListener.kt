/*
 * Click listener that calls the action held as a map entry's value, passing the captured binding,
 * value and item info; it uses neither the entry's key nor the clicked view.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FilteredRowEntryClickListener(
    private val entry: Map.Entry<Any, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) = entry.value.invoke(binding, value, itemInfo)

}
