package com.belvofen.webtv.client.future.ui

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.databinding.ViewFutureSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * A tab of a catalog: its title and the items shown while it is selected.
 */
interface Section<T> {
    @get:StringRes
    val titleResId: Int
    val items: List<T>

    companion object {
        /**
         * A tab that marks itself when it is the selected section; focusing or clicking it calls
         * onSelect with the section and its position.
         */
        fun sectionPresenter(
            owner: LifecycleOwner,
            selectedSection: LiveData<out Section<*>?>,
            onSelect: (Section<*>, Int) -> Unit
        ): ItemPresenter = ItemPresenter.builder<Section<*>, ViewFutureSectionBinding>()
            .setLifecycleOwner(owner)
            .putExtra(BR.selectedSection, selectedSection)
            .setOnItemClickListener { _, section, itemInfo -> onSelect(section, itemInfo.itemPosition) }
            .setOnFocusChangeListener { _, section, itemInfo, hasFocus ->
                if (hasFocus) onSelect(section, itemInfo.itemPosition)
            }
            .build()
    }
}
