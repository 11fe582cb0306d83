/*
 * Wraps a handler as a View.OnClickListener, capturing the binding, value and item info once so
 * every click passes the same three.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ClickListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view itself is dropped.
        function(binding, value, itemInfo)
    }
}
