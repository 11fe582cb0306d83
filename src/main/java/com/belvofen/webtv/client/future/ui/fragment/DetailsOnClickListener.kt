/*
 * Turns a three-argument callback into a click listener, fixing the binding, value and item info
 * when the listener is made.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Forwards a click to [function] with the bound item.
 */
class DetailsOnClickListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so one listener serves only its own bound item.
     */
    override fun onClick(view: View) = function.invoke(binding, value, itemInfo)

}
