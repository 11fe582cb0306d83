/*
 * Runs a captured item action with its binding, value and ItemInfo on each long press of the view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // The long press is always reported as consumed, so no regular click follows.
        return true
    }
}
