/*
 * Click listener that forwards a view click to a stored three-argument action, passing the
 * binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view itself is not passed on, only the captured arguments.
     */
    override fun onClick(v: View) = action.invoke(binding, value, itemInfo)
}
