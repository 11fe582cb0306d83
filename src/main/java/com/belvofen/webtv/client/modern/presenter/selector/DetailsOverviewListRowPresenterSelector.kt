/*
 * Picks the presenter for each row of a details screen: a DetailsOverviewRow gets a full-width
 * overview presenter, and a ListRow gets a flat list row presenter. Both presenters are built once
 * in the init block and reused for every row. fullWidthPresenter is public, so changes made to it
 * after construction apply to every overview row.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import android.graphics.Color
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class DetailsOverviewListRowPresenterSelector @JvmOverloads constructor(
    descriptionPresenter: Presenter,
    logoPresenter: DetailsOverviewLogoPresenter? = null
) : PresenterSelector() {
    private val listRowPresenter: ListRowPresenter
    val fullWidthPresenter: FullWidthDetailsOverviewRowPresenter

    init {
        // The two-argument constructor is used only when a logo presenter is passed; with null the
        // library's single-argument constructor is used instead.
        fullWidthPresenter = if (logoPresenter != null) {
            FullWidthDetailsOverviewRowPresenter(descriptionPresenter, logoPresenter)
        } else {
            FullWidthDetailsOverviewRowPresenter(descriptionPresenter)
        }
        // Rows below the overview get no zoom, shadow, rounded child corners or select dimming, so
        // they look flat.
        listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
            selectEffectEnabled = false
        }
        fullWidthPresenter.backgroundColor = Color.BLACK
    }

    /**
     * Any item that is neither row type throws, so the adapter may hold only DetailsOverviewRow
     * and ListRow items.
     */
    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is DetailsOverviewRow -> fullWidthPresenter
            is ListRow -> listRowPresenter
            else -> throw IllegalArgumentException("Unsupported item: $item")
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return arrayOf(fullWidthPresenter, listRowPresenter)
    }
}
