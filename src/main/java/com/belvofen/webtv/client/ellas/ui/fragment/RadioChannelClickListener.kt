/*
 * Adapts a three-argument handler to View.OnClickListener: each click passes the binding, value
 * and item info fixed at construction to the handler, and the clicked view is not passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) = function(binding, value, itemInfo)
}
