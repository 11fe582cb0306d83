/*
 * Long-click listener that runs a stored action with the binding, value and item info captured
 * when it was built.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FilteredRowLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true consumes the event, so Android does not follow it with a regular click.
        return true
    }
}
