/*
 * Long-click listener that calls a three-argument action with the binding, value and item info it
 * holds.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Always reports the long click as handled, so no click follows it.
        return true
    }
}
