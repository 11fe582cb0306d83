/*
 * Settings list entry holding a title, an optional subtitle and a click action, plus a factory
 * that picks the presenter used to display such entries. Every presenter the factory builds binds
 * the item to the layout variable BR.item, and its item click listener calls performClick on the
 * clicked item. performClick then hands the item to its own onClick lambda.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import androidx.annotation.StringRes
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class BasicListItem(
    val title: CharSequence,
    val subTitle: CharSequence? = null,
    private val onClick: (BasicListItem) -> Unit = DefaultClickHandler,
    val id: Long = idGenerator.getAndIncrement(),
) {
    constructor(
        context: Context,
        @StringRes title: Int,
        @StringRes subtitle: Int = 0,
        onClick: (BasicListItem) -> Unit = DefaultTextClickHandler,
    ) : this(
        title = context.getText(title),
        subTitle = if (subtitle != 0) context.getText(subtitle) else null,
        onClick = onClick
    )

    fun performClick() = onClick(this)

    companion object {
        private val idGenerator = AtomicLong()

        private val DefaultClickHandler = { _: BasicListItem -> }
        private val DefaultTextClickHandler = { _: BasicListItem -> }

        // A null or unmatched UI type falls back to the same presenter as FUTURE, and only ELLAS
        // uses the data binding builder.
        fun getItemPresenter(uiType: PreferencesRepository.UiType?): ItemPresenter = when(uiType) {
            PreferencesRepository.UiType.FUTURE -> BasicListItemPresenterBuilder()
                .setItemVariableId(BR.item)
                .setOnItemClickListener { _, item, _ -> item.performClick() }
                .build()

            PreferencesRepository.UiType.ELLAS -> BasicListItemDataBindingBuilder()
                .setItemVariableId(BR.item)
                .setOnItemClickListener { _, item, _ -> item.performClick() }
                .build()

            else -> BasicListItemPresenterBuilder()
                .setItemVariableId(BR.item)
                .setOnItemClickListener { _, item, _ -> item.performClick() }
                .build()
        }
    }
}
