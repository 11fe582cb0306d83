/*
 * Click listener that replays a stored action with the binding, value and item info captured when
 * it was built, and ignores the clicked view itself.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FilteredRowClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) = action.invoke(binding, value, itemInfo)

}
