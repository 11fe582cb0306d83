/*
 * Click listener that forwards each click to a stored action with the binding, value and item info
 * captured at construction. The clicked view is not passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioClickListener(
    private val action: Function3<ViewDataBinding, Any, ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
