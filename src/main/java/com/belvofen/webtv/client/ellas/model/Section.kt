package com.belvofen.webtv.client.ellas.model

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

interface Section<T> {
    @get:StringRes
    val titleResId: Int
    val isSelected: LiveData<Boolean>
    val items: List<T>

    companion object {
        /**
         * Builds [ItemPresenter] for [Section] with data binding
         *
         * @param onFocusChange Notifies that the focus of a [Section] has changed
         */
        inline fun <reified T> typedSectionPresenter(
            lifecycleOwner: LifecycleOwner,
            noinline onFocusChange: (section: Section<T>, position: Int, hasFocus: Boolean) -> Unit
        ): ItemPresenter {
            // Reified T fixes the builder's item type. The wrapper drops the binding and reports
            // only ItemInfo.itemPosition together with the section and focus flag.
            return TypedSectionBuilder<T>()
                .setLifecycleOwner(lifecycleOwner)
                .setOnFocusChangeListener { _, section, info, hasFocus ->
                    onFocusChange(section, info.itemPosition, hasFocus)
                }
                .build()
        }

        /**
         * Builds [ItemPresenter] for [Section] with data binding
         *
         * @param onFocusChange Notifies that the focus of a [Section] has changed
         */
        fun sectionPresenter(
            lifecycleOwner: LifecycleOwner,
            onFocusChange: ((section: Section<*>, position: Int, hasFocus: Boolean) -> Unit)
        ): ItemPresenter {
            // This is the untyped variant. The builder works on Section<Any>, which the Section<*>
            // callback accepts without a cast, so sections of any element type share one
            // presenter.
            return SectionPresenterBuilder()
                .setLifecycleOwner(lifecycleOwner)
                .setOnFocusChangeListener { _, section, info, hasFocus ->
                    onFocusChange(section, info.itemPosition, hasFocus)
                }
                .build()
        }
    }
}
