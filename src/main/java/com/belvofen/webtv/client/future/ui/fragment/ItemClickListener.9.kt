/*
 * Click listener that forwards each click to a three-argument action, passing the binding, value
 * and item info fixed at construction and ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
