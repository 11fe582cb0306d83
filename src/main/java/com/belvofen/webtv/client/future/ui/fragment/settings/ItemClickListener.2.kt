/*
 * Click listener that forwards each click to the supplied action with the binding, value and info
 * fixed at construction; the clicked view is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        action(binding, value, info)
    }
}
