/*
 * Turns a three-argument item callback into a click listener by capturing the binding, value and
 * item info when it is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ClickInvoker(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) :
    View.OnClickListener {
    /**
     * The clicked view is ignored, and only the captured arguments reach the function.
     */
    override fun onClick(view: View) = function.invoke(binding, value, itemInfo)
}
