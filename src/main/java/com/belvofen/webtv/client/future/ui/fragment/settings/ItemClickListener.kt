/*
 * Adapts a three-argument item callback to a view click listener. The binding, item value and item
 * info are captured at construction, and each click passes them to the callback unchanged.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemClickListener(
    private val callback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(binding, value, itemInfo)
    }
}
