/*
 * Turns a three-argument action into a click listener that passes it the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ClickHandler(
    private val action: (
        ViewDataBinding,
        Any?,
        ItemPresenter.ItemInfo,
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The clicked view itself is not passed on, so the action works only from the captured
        // arguments.
        action(binding, value, itemInfo)
    }
}
