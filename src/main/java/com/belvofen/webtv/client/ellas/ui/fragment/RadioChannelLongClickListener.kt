/*
 * Adapts a three-argument handler to View.OnLongClickListener, passing the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    /**
     * The handler's Unit result is replaced by true, which marks the long press as consumed.
     */
    override fun onLongClick(view: View?) = function(binding, value, itemInfo).let { true }
}
