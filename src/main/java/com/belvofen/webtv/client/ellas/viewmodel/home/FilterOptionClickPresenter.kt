/*
 * Adapts a one-argument filter-option click handler to the three-argument item presenter signature
 * by forwarding only the clicked option, while the binding and item info are ignored.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class FilterOptionClickPresenter(
    private val onClick: (FilteredRow.FilterOption) -> Unit
) : (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasHomeItemFilterOptionBinding,
        filterOption: FilteredRow.FilterOption,
        info: ItemPresenter.ItemInfo
    ) = onClick(filterOption)

}
