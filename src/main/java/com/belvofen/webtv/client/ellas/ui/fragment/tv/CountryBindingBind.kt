/*
 * A bind callback taking a binding, an item and its item info, and ignoring all three.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object CountryBindingBind : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {

    /**
     * Has an empty body, so it changes nothing in the binding.
     */
    override fun invoke(
        binding: ViewDataBinding,
        item: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {
    }
}
