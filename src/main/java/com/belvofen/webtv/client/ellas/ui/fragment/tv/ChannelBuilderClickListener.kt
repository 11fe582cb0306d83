/*
 * Turns a captured three-argument action into a click listener, fixing the binding, value and item
 * info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelBuilderClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view v is not passed on.
        action(binding, value, itemInfo)
    }
}
