/*
 * Wraps a three-argument callback as a click listener; each click passes the stored binding, item
 * and item info, and the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class PresenterBuilderItemClickListener(
    private val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
