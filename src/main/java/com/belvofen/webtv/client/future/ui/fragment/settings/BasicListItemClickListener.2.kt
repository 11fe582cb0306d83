/*
 * Turns a three-argument callback into a click listener by capturing its arguments when the
 * listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each click passes the same captured objects, and the clicked view itself is ignored.
        function.invoke(binding, value, itemInfo)
    }
}
