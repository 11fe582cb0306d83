/*
 * Chooses presenters for rows that hold either list content or an error placeholder.
 * UnelevatedListRow items get a flat list presenter, other ListRow items get a small-zoom one, and
 * ErrorRow items get an ErrorPresenter wired to the retry listener. All three presenters are
 * created once per selector and shared by every row.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter

class ListRowErrorPresenterSelector(onRetryListener: ErrorPresenter.OnRetryListener) :
    PresenterSelector() {
    /**
     * Flat style: no zoom, shadow or select dimming, but child corners stay rounded.
     */
    private val unelevatedListRowPresenter: ListRowPresenter =
        ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(true)
            selectEffectEnabled = false
        }
    private val listRowPresenter: ListRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL)

    private val errorPresenter: ErrorPresenter = ErrorPresenter(onRetryListener)

    override fun getPresenter(item: Any?): Presenter {
        // UnelevatedListRow is a ListRow subclass, so its branch must come first; if the order
        // were swapped, every unelevated row would get the elevated presenter.
        return when (item) {
            is UnelevatedListRow -> unelevatedListRowPresenter
            is ListRow -> listRowPresenter
            is ErrorRow -> errorPresenter
            else -> throw IllegalAccessException("Invalid item $item")
        }
    }

    /**
     * Returns each presenter that getPresenter can pick.
     */
    override fun getPresenters(): Array<Presenter> {
        return arrayOf(unelevatedListRowPresenter, listRowPresenter, errorPresenter)
    }

    /**
     * A marker subclass with no behavior of its own: building a row from this type instead of a
     * plain ListRow is what selects the flat presenter.
     */
    class UnelevatedListRow : ListRow {
        constructor(header: HeaderItem, adapter: ObjectAdapter) : super(header, adapter)

        constructor(id: Long, header: HeaderItem, adapter: ObjectAdapter) : super(
            id,
            header,
            adapter
        )

        constructor(adapter: ObjectAdapter) : super(adapter)

    }
}
