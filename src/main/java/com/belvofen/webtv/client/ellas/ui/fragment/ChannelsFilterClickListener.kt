/*
 * Adapts a View click into a call of the stored three-argument action. The action receives the
 * binding, value and item info fixed at construction, and the clicked view is not passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsFilterClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke(binding, value, itemInfo)
    }
}
