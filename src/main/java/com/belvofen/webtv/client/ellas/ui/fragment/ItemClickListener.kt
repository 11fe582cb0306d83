/*
 * Click listener that calls a given three-argument function with the binding, value and item info
 * fixed when it was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemClickListener(
    private val function: Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    /**
     * The clicked view is not passed on, and any of the three stored arguments may be null.
     */
    override fun onClick(v: View?) = function.invoke(binding, value, itemInfo)
}
