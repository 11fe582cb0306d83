/*
 * Maps browse rows to presenters: plain ListRow items use a small-zoom list row presenter, and
 * CustomerRow items use a CustomerRowPresenter that reports action clicks to the listener given to
 * the constructor.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.presenter.CustomerRowPresenter

class ListRowCustomerPresenterSelector(
    onActionClickListener: CustomerRowPresenter.OnActionClickListener,
) : PresenterSelector() {
    private val listRowPresenter: ListRowPresenter
    private val customerRowPresenter: CustomerRowPresenter

    init {
        listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL)
        // The listener goes straight to the customer presenter; this selector keeps no reference
        // to it.
        customerRowPresenter = CustomerRowPresenter(onActionClickListener)
    }

    /**
     * Any other item type throws, so the adapter may hold only these two row kinds.
     */
    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is ListRow -> listRowPresenter
            is CustomerRowPresenter.CustomerRow -> customerRowPresenter
            else -> throw IllegalArgumentException("invalid item: $item")
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return arrayOf(listRowPresenter, customerRowPresenter)
    }
}
