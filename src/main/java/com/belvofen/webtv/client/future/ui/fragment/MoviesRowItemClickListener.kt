/*
 * Forwards each click on the view to the given callback with the binding, value and item info
 * captured at construction; the clicked view argument is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowItemClickListener(
    private val onEntryClick: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onEntryClick.invoke(binding, value, itemInfo)
    }
}
