/*
 * Adapts a three-argument callback into a click listener: the binding, value and item info are
 * fixed when the listener is built, and each click passes them on while ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvCatalogFragmentClickListener(
    private val function: Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit?>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
