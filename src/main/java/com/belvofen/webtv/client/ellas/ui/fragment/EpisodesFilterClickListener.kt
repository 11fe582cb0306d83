/*
 * Forwards a click to the stored action, passing the binding, value and item info captured at
 * construction. The clicked view itself is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesFilterClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) = action(binding, value, itemInfo)
}
