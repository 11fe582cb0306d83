/*
 * Ties a three-argument callback to one view's click, forwarding the binding, value and item info
 * captured at construction; the clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SeasonClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
