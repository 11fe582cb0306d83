/*
 * Shows a Leanback browse screen of TV show playlists, driven by the view model's state stream:
 * loading and error states switch the multi-state view, and each content state refills one shared
 * row adapter with a PlaylistRow per playlist entry. Each row picks card presenters per item
 * through CardPresenterSelector, which adds a trailing view-all card to long lists. Selecting a
 * card updates the background, and clicking opens episode playback, show details or the full
 * catalog for that row's playlist.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel.ContentState
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel.ErrorState
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel.LoadingState
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

class TvShowsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener, OnItemViewSelectedListener {

    private val model: TvShowsCatalogViewModel by viewModel()
    /**
     * Created once and refilled on every ContentState, so the browse fragment keeps one adapter
     * across reloads; the row presenter turns off zoom, shadows, rounded corners and select
     * dimming.
     */
    private val adapter = ArrayObjectAdapter(
        ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
            selectEffectEnabled = false
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdapter(adapter)
        onItemViewClickedListener = this
        onItemViewSelectedListener = this

        headersState = HEADERS_HIDDEN
        title = getString(R.string.tv_shows)

        // Observing with the fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        model.state.toLiveData().observe(this) {
            when {
                it == LoadingState -> showLoading()
                // The error view gets model::reload as its retry action, which can lead back to
                // LoadingState and then ContentState.
                it is ErrorState -> showError(it.error, model::reload)
                it is ContentState -> {
                    showContent()
                    // If context is null while rows are built, return@observe leaves this observer
                    // call, so the adapter, the selection and the search listener are all left
                    // untouched.
                    adapter.setItems(
                        it.playlists.map { (key, value) -> PlaylistRow(context ?: return@observe, key, value) },
                        null
                    )
                    // A negative position means nothing is selected yet, so the first row is
                    // selected without animation; later content updates keep the user's current
                    // position.
                    if (selectedPosition < 0) {
                        setSelectedPosition(0, false)
                        // The search listener is attached once the first content has been shown
                        postDelayed(300L) {
                            setOnSearchClickedListener {
                                add(SearchFragment.create(SearchFragment.FIND_TV_SHOWS))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Clears the background for items that are not VideoTitle, such as the view-all card.
        if (item is VideoTitle) loadBackground(item.backgrounds.firstOrNull()?.path)
        else loadBackground(null)
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        when {
            // Playback gets the episode id plus its parent's and grandparent's ids, and is added
            // through the activity rather than this fragment.
            item is TvShowEpisode -> activity?.add(
                EpisodePlaybackFragment.create(
                    item.id,
                    item.parent.id,
                    item.parent.parent.id
                )
            )
            item is TvShow -> add(TvShowDetailsFragment.create(item.id))
            // The cast holds because setItems only ever receives PlaylistRow objects.
            item == ViewAllPresenter.ViewAllItem -> add(TvShowsFullCatalogFragment.create((row as PlaylistRow).playlist))
        }
    }

    private class CardPresenterSelector : PresenterSelector() {

        private val viewAllPresenter = ViewAllPresenter()
        private val tvShowPresenter = TvShowCardPresenter()
        private val episodePresenter = EpisodeCardPresenter(true)

        companion object {
            // Lists with TOP or more titles get one ViewAllItem appended after the last title, so
            // a list of exactly TOP items comes back with TOP + 1 entries; shorter lists are
            // returned unchanged.
            fun showAllIfNeeded(items: List<VideoTitle>): List<Any> =
                items.let {
                    if (it.size >= TvShowsCatalogViewModel.TOP) {
                        it + ViewAllPresenter.ViewAllItem
                    } else {
                        it
                    }
                }
        }

        /**
         * Any item other than the three handled kinds throws, so a row must hold only TV show
         * episodes, TV shows and the view-all marker.
         */
        override fun getPresenter(item: Any?): Presenter =
            when {
                item is TvShowEpisode -> episodePresenter
                item is TvShow -> tvShowPresenter
                item == ViewAllPresenter.ViewAllItem -> viewAllPresenter
                else -> throw IllegalArgumentException("Unsupported item: $item")
            }

        /**
         * Returns the same three presenter instances that getPresenter hands out.
         */
        override fun getPresenters(): Array<Presenter> {
            return arrayOf(episodePresenter, viewAllPresenter, tvShowPresenter)
        }
    }

    /**
     * Each row builds its own selector, takes its header text from the playlist, and keeps the
     * playlist so that a click on view-all can open the full catalog for it.
     */
    private class PlaylistRow(context: Context, val playlist: Playlist, items: List<VideoTitle>)
        : ListRow(HeaderItem(playlist.getTitle(context)), CardPresenterSelector.showAllIfNeeded(items).toObjectAdapter(CardPresenterSelector()))
}
