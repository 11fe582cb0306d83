/*
 * Picks presenters for a playback screen: a PlaybackRow goes to the TvProgramPlaybackRowPresenter
 * and any ListRow goes to a small-zoom list row presenter, each created once and reused for every
 * row.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.belvofen.webtv.client.modern.presenter.TvProgramPlaybackRowPresenter

class TvProgramPlaybackPresenterSelector : PresenterSelector() {

    private val playbackRowPresenter = TvProgramPlaybackRowPresenter()
    private val listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL)

    /**
     * Other item types throw, so the adapter must contain only these two row kinds.
     */
    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is TvProgramPlaybackRowPresenter.PlaybackRow -> playbackRowPresenter
            is ListRow -> listRowPresenter
            else -> throw IllegalArgumentException("Unsupported item $item")
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return arrayOf(playbackRowPresenter, listRowPresenter)
    }
}
