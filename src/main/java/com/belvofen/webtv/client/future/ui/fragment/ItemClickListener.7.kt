/*
 * Adapts a three-argument handler to View.OnClickListener, fixing the item's data binding, value
 * and info when the listener is created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val function: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view itself is not passed on; the handler sees only the captured values.
        function.invoke(binding, value, itemInfo)
    }
}
