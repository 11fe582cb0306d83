/*
 * Turns a captured three-argument action into a long-click listener, fixing the binding, value and
 * item info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelBuilderLongClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action(binding, value, itemInfo)
        // True marks the long click as consumed, so no click follows it.
        return true
    }
}
