/*
 * Shows the user's favorites as horizontal rows of TV channels, movies and TV shows on a leanback
 * browse screen with headers hidden. FavoritesViewModel.state drives the screen through four
 * states: loading, error with a retry through resetState, empty with a custom layout, and content.
 * Content rows are converted by toListRow into ListRows that share one presenter. Clicks open
 * playback or details fragments through add, and channel clicks also pass the row's title and
 * channel ids.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.FavoritesViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class FavoritesFragment : MultiStateBrowseFragment(),
    OnItemViewClickedListener {
    /**
     * Lazy, so the view model is fetched on first use in onCreate, after the fragment is attached.
     */
    private val model: FavoritesViewModel by lazy { ViewModelProviders.of(this).get(FavoritesViewModel::class.java) }

    /**
     * One ListRowPresenter renders every row, with no zoom, shadow, rounded corners or select
     * dimming.
     */
    private val adapter = ArrayObjectAdapter(run {
        val listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE)
        listRowPresenter.shadowEnabled = false
        listRowPresenter.enableChildRoundedCorners(false)
        listRowPresenter.selectEffectEnabled = false
        listRowPresenter
    })

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading is shown before subscribing so the screen is not blank until the first state
        // arrives.
        showLoading()
        headersState = HEADERS_HIDDEN
        setAdapter(adapter)
        title = getString(R.string.favorites)
        onItemViewClickedListener = this

        // Subscribe to data changes
        disposables += model.state.subscribe {
            when (it) {
                is FavoritesViewModel.LoadingState -> showLoading()
                is FavoritesViewModel.ErrorState -> showError(it.error, model::resetState)
                is FavoritesViewModel.EmptyState -> showEmpty()
                is FavoritesViewModel.ContentState -> {
                    showContent()
                    // Model rows of any other type map to null and are dropped; with no diff
                    // callback, setItems replaces the whole list.
                    this.adapter.setItems(it.rows.mapNotNull { toListRow(it) }, null)
                    // The first row is selected only when nothing is selected, so later content
                    // updates keep the user's position.
                    if (selectedPosition < 0) {
                        setSelectedPosition(0, false)
                    }
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: androidx.leanback.widget.Row?
    ) {
        // The first matching branch wins, so an item matching both TvShow and VideoTitle opens
        // show details; other item types are ignored.
        when (item) {
            is TvChannel -> add(TvChannelPlaybackFragment.create(item.id, FavoritePlaylist(), getTitle(row), getChannelIds(row)))
            is TvShow -> add(TvShowDetailsFragment.create(item.id))
            is VideoTitle -> add(MovieDetailsFragment.create(item.id))
        }
    }

    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorites_empty, container, false)
    }

    /**
     * A row titled with the recent or favorite string, or a non-ListRow, yields an empty list;
     * otherwise the result is the ids of its TvChannel items in order, so [channel a, movie,
     * channel b] gives ["a", "b"].
     */
    private fun getChannelIds(row: androidx.leanback.widget.Row?) : List<String> {
        if (row is ListRow && row.headerItem.name != getString(R.string.recent) && row.headerItem.name != getString(R.string.favorite)) {
            return row.adapter.toList().mapNotNull { (it as? TvChannel)?.id }
        }

        return emptyList()
    }

    /**
     * Follows the same exclusion rule as getChannelIds, returning the header name or null.
     */
    private fun getTitle(row: androidx.leanback.widget.Row?) : String? {
        if (row is ListRow && row.headerItem.name != getString(R.string.recent) && row.headerItem.name != getString(R.string.favorite)){
            return row.headerItem.name
        }

        return null
    }

    /**
     * The header label falls back to an empty string when the fragment has no context.
     */
    private fun toListRow(row: Row<*>): ListRow? = when (row) {
        is FavoritesViewModel.FavoriteChannelsRow ->
            ListRowErrorPresenterSelector.UnelevatedListRow(
                HeaderItem(context?.getString(R.string.tv_channels) ?: ""),
                row.toObjectAdapter(TvChannelPresenter())
            )
        is FavoritesViewModel.FavoriteMoviesRow ->
            ListRowErrorPresenterSelector.UnelevatedListRow(
                HeaderItem(context?.getString(R.string.movies) ?: ""),
                row.toObjectAdapter(VideoTitlePresenter())
            )
        is FavoritesViewModel.FavoriteTvShowsRow ->
            ListRowErrorPresenterSelector.UnelevatedListRow(
                HeaderItem(context?.getString(R.string.tv_shows) ?: ""),
                row.toObjectAdapter(TvShowCardPresenter())
            )
        else -> null
    }

    override fun onDestroy() {
        // Stops state callbacks after destruction; clear leaves the composite reusable.
        disposables.clear()

        super.onDestroy()
    }
}
