/*
 * Adapts a three-argument callback to a click listener by holding the binding, item and item info
 * given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CountryClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Passes the same three stored values on every click and ignores the clicked view.
        function.invoke(binding, value, itemInfo)
    }
}
