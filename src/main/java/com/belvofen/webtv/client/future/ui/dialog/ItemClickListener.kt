/*
 * Calls the given action with the binding, value and item info captured at construction each time
 * the view is clicked, and ignores what the action returns.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
