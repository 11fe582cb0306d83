/*
 * Forwards a view click to a three-argument item action, along with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, and every click passes the same captured arguments.
     */
    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
