/*
 * Shows one season of a TV show as a Leanback details screen: a details row with the show's poster
 * and action buttons, followed by an episodes row when the season has episodes. onCreate hands the
 * show and season ids to the view model and then observes its state stream. The stream switches
 * the screen between loading, error (retry calls reload) and content. Action clicks look up the
 * episodes row by its fixed id and move selection there. Clicking an episode card opens playback
 * for that episode.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Observer

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.util.ImageTarget
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel

class SeasonDetailsFragment : MultiStateDetailsFragment(), BaseOnItemViewClickedListener<Any>, OnActionClickedListener {

    /**
     * The same selector picks presenters for the adapter's rows, and its fullWidthPresenter is
     * where the action click listener is attached in onCreate.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
        VideoTitleDescriptionPresenter(),
        VideoTitleLogoPresenter()
    )

    private val adapter = ArrayObjectAdapter(selector)

    private val model: SeasonDetailsViewModel by viewModel()

    /**
     * A missing argument gives an empty id rather than null; create() is the path that sets both
     * ids.
     */
    private val tvShowId get() = arguments?.getString(TV_SHOW_ID).orEmpty()
    private val seasonId get() = arguments?.getString(SEASON_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ids are read from the fragment arguments, which Android keeps across recreation, so
        // this call repeats with the same values after a configuration change.
        model.setSeasonId(tvShowId, seasonId)

        setAdapter(adapter)
        // The loading view stays up until the first emitted state replaces it.
        showLoading()

        selector.fullWidthPresenter.onActionClickedListener = this
        onItemViewClickedListener = this

        model.state.toLiveData()
            .observe(this, Observer { state ->
                when (state) {
                    SeasonDetailsViewModel.LoadingState -> showLoading()
                    is SeasonDetailsViewModel.ErrorState -> showError(state.error, model::reload)
                    is SeasonDetailsViewModel.ContentState -> {
                        val row = createDetailsRow(state.season)
                        val episodesHeader = HeaderItem(context?.getString(R.string.episodes))
                        // Each episode becomes a card through EpisodeCardPresenter, in the order
                        // the season lists them.
                        val episodesAdapter = state.season.episodes.toObjectAdapter(
                            EpisodeCardPresenter()
                        )
                        // The fixed row id is how both branches of onActionClicked find this row
                        // again.
                        val episodesRow = ListRowErrorPresenterSelector.UnelevatedListRow(
                            EPISODES_ROW_ID,
                            episodesHeader,
                            episodesAdapter
                        )
                        // The diff callback lets the adapter update rows in place on each new
                        // state rather than clearing them; the list always starts with the details
                        // row.
                        adapter.setItems(
                            arrayListOf<Any>(row).apply {
                                // For an empty season only the details row is shown, and
                                // createDetailsRow adds no actions, so the row lookups in
                                // onActionClicked never run against a missing row.
                                if (state.season.episodes.isNotEmpty()) {
                                    add(episodesRow)
                                }
                            },
                            SimpleDiffCallback
                        )
                        // Fall back to the show's background when the season has none
                        loadBackground(
                            state.season.backgrounds.firstOrNull()?.path
                                ?: state.season.parent.backgrounds.firstOrNull()?.path
                        )
                        showContent()
                    }
                }
            })
    }

    /**
     * Example: for a season with 10 episodes and newEpisodePosition 3, the row gets two actions,
     * go to episodes and a scroll action carrying index 3; with newEpisodePosition 0 or below,
     * only the first is added.
     */
    private fun createDetailsRow(season: TvShowSeason): DetailsOverviewRow {
        val row = SeasonOverviewRow(season)
        val actionsAdapter = ArrayObjectAdapter(ActionPresenter())
        if (season.episodes.isNotEmpty()) {
            actionsAdapter.add(GoToEpisodesAction(requireContext()))
        }
        if (season.newEpisodePosition > 0) {
            actionsAdapter.add(ScrollToNewEpisode(requireContext(), season.newEpisodePosition))
        }
        row.actionsAdapter = actionsAdapter
        // When the fragment has no context, the row is returned without a poster request.
        context?.let {
            // The poster comes from the parent show, not the season; load progress arrives through
            // the ImageTarget callbacks of SeasonOverviewRow.
            row.setImageUrl(it, season.parent.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        return row
    }

    /**
     * Both branches scan the adapter for the episodes row; if it is absent the click does nothing.
     */
    override fun onActionClicked(action: Action?) {
        if (action is ScrollToNewEpisode) {
            for (i in 0 until adapter.size()) {
                val item = adapter[i]
                if (item is ListRow && item.id == EPISODES_ROW_ID) {
                    // Selects the episodes row with smooth scrolling, then the task selects the
                    // card at the action's index inside that row.
                    rowsSupportFragment.setSelectedPosition(
                        i, true, ListRowPresenter.SelectItemViewHolderTask(action.index)
                    )
                    break
                }
            }
        } else if (action is GoToEpisodesAction) {
            for (i in 0 until adapter.size()) {
                val item = adapter[i]
                if (item is ListRow && item.id == EPISODES_ROW_ID) {
                    // Moves only to the row, leaving the card selection inside it unchanged.
                    setSelectedPosition(i)
                    break
                }
            }
        }
    }

    /**
     * Each image callback replaces imageDrawable, so the row shows the placeholder first and then
     * either the loaded image or the error drawable.
     */
    class SeasonOverviewRow(season: TvShowSeason) : DetailsOverviewRow(season), ImageTarget {
        override fun onLoadFailed(error: Throwable, errorDrawable: Drawable?) {
            imageDrawable = errorDrawable
        }

        override fun onLoadSuccess(image: Drawable) {
            imageDrawable = image
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            imageDrawable = placeholder
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Clicks on anything other than an episode card are ignored.
        if (item is TvShowEpisode) {
            activity?.add(EpisodePlaybackFragment.create(item.id, seasonId, tvShowId))
        }
    }

    /**
     * index holds the season's newEpisodePosition and is used as the card position within the
     * episodes row.
     */
    class ScrollToNewEpisode(context: Context, val index: Int) : Action(ACTION_SCROLL_TO_NEW_EPISODE, context.getString(R.string.go_to_new_episode))

    class GoToEpisodesAction(context: Context) : Action(ACTION_GO_TO_EPISODES, context.getString(R.string.go_to_episodes))

    companion object {
        /**
         * This row id and ACTION_GO_TO_EPISODES share the value 1 but are compared in separate
         * places, rows against rows and actions against actions.
         */
        private const val EPISODES_ROW_ID = 1L

        private const val ACTION_GO_TO_EPISODES = 1L
        private const val ACTION_SCROLL_TO_NEW_EPISODE = 2L

        private const val TV_SHOW_ID = "tvShowId"
        private const val SEASON_ID = "seasonId"

        fun create(tvShowId: String, seasonId: String) = SeasonDetailsFragment()
            .apply {
                arguments = bundleOf(
                    TV_SHOW_ID to tvShowId,
                    SEASON_ID to seasonId
                )
            }
    }
}
