/*
 * Click listener that forwards each click to a stored function with the binding, value and
 * ItemInfo fixed at construction; the clicked view is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View) = function(binding, value, itemInfo)
}
