/*
 * Shows one TV show's detail screen with leanback rows. The screen has an overview row with
 * actions, an optional seasons row and an optional row of recommended shows. onCreate hands the
 * show id to the view model, then watches the model's debounced state stream and rebuilds all rows
 * whenever content arrives. Card clicks open another show or a season, and action clicks open a
 * synopsis dialog, toggle the favorite, start playback or move the selection to the seasons row.
 * Each rebuild drops the favorites observer from the previous build, so the current actions
 * adapter is the only one that tracks favorite changes.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.app.AlertDialog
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
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowSeasonCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.ImageTarget
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.toLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class TvShowDetailsFragment : MultiStateDetailsFragment(), OnActionClickedListener,
	BaseOnItemViewClickedListener<Any> {

	/**
	 * Falls back to an empty string when there are no arguments or no "tvShowId" key; create
	 * stores the id under that key.
	 */
	private val tvShowId: String get() = arguments?.getString("tvShowId").orEmpty()

	/**
	 * The fragment keeps this selector so onCreate can attach the action click listener to its
	 * fullWidthPresenter.
	 */
	private val selector =
		DetailsOverviewListRowPresenterSelector(VideoTitleDescriptionPresenter(),
			VideoTitleLogoPresenter())
	private val adapter = ArrayObjectAdapter(selector)
	private val model: TvShowDetailsViewModel by viewModel()
	/**
	 * Holds a lambda that removes the favorites observer added by the last createDetailsRow call.
	 * It is null before the first build and when favorites are not available.
	 */
	private var favoriteObserverRelease: (() -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The id reaches the model before its state is observed below.
		model.setTvShowId(tvShowId)

		selector.fullWidthPresenter.onActionClickedListener = this
		setAdapter(adapter)
		// The loading view stays up until the first state gets through the debounce.
		showLoading()

		onItemViewClickedListener = this

		// debounce passes a state only after 300 ms with no newer state, so a quick change from
		// Loading to Content shows only the content.
		model.state.debounce(300, TimeUnit.MILLISECONDS).toLiveData().observe(this) { state ->
			when (state) {
				is TvShowDetailsViewModel.LoadingState -> showLoading()
				is TvShowDetailsViewModel.ErrorState -> showError(state.error, model::reload)
				is TvShowDetailsViewModel.ContentState -> {
					// Despite the name, this is the single DetailsOverviewRow that holds the
					// poster and actions.
					val rows = createDetailsRow(state.tvShow, state.resumeEpisode)
					val header = HeaderItem(context?.getString(R.string.seasons))
					// The fixed SEASONS_ROW_ID lets the seasons actions find this row by id, since
					// its position depends on which rows are present.
					val seasonsRow = ListRow(SEASONS_ROW_ID, header,
						state.tvShow.seasons.toObjectAdapter(TvShowSeasonCardPresenter()))
					val recommendedTvShows =
						HeaderItem(context?.getString(R.string.recommended_tv_shows))
					val recommendedTvShowsRow = ListRow(recommendedTvShows,
						state.recommendedTvShows.toObjectAdapter(TvShowCardPresenter()))

					// The diff callback lets the adapter update changed rows rather than replace
					// the whole list. The order is the overview at position 0, then seasons if
					// any, then recommendations if any, so with no seasons the recommendations sit
					// at position 1.
					adapter.setItems(arrayListOf<Any>().apply {
						add(rows)
						if (state.tvShow.seasons.isNotEmpty()) add(seasonsRow)
						if (state.recommendedTvShows.isNotEmpty()) add(recommendedTvShowsRow)
					}, SimpleDiffCallback)
					// When the show has no backgrounds, the path passed here is null.
					loadBackground(state.tvShow.backgrounds.firstOrNull()?.path)
					showContent()
				}
			}
		}
	}

	override fun onItemClicked(
		itemViewHolder: Presenter.ViewHolder?,
		item: Any?,
		rowViewHolder: RowPresenter.ViewHolder?,
		row: Any?,
	) {
		// Other item types, such as episodes or null, are ignored. A recommended show opens
		// another instance of this fragment.
		when (item) {
			is TvShow -> add(create(item.id))
			is TvShowSeason -> add(SeasonDetailsFragment.create(tvShowId, item.id))
		}
	}

	override fun onActionClicked(action: Action) {
		// The season jumps look up the row with id SEASONS_ROW_ID. If that
		// row was left out because there are no seasons, nothing is selected.
		when (action) {
			is SynopsisAction -> AlertDialog.Builder(context)
				.setTitle(R.string.plot_synopsis)
				.setMessage(action.synopsis)
				.setPositiveButton(R.string.ok, null)
				.show()
			is AddToFavoritesAction -> model.addToFavorite()
			is RemoveFromFavoritesAction -> model.removeFromFavorite()
			is PlayTrailerAction -> activity?.add(TvShowTrailerPlaybackFragment.create(
				action.tvShowId,
				action.trailerId))
			is PlayEpisodeAction -> activity?.add(EpisodePlaybackFragment.create(action.episode.id,
				action.episode.parent.id,
				tvShowId))
			is GoToSeasonsAction -> {
				(0 until adapter.size()).firstOrNull { (adapter[it] as? ListRow)?.id == SEASONS_ROW_ID }
					?.let { position -> setSelectedPosition(position, true) }
			}
			is GoToNewSeasonAction -> {
				(0 until adapter.size()).firstOrNull { (adapter[it] as? ListRow)?.id == SEASONS_ROW_ID }
					?.let { position ->
						rowsSupportFragment.setSelectedPosition(position,
							true,
							ListRowPresenter.SelectItemViewHolderTask(action.index))
					}
			}
		}
	}

	/**
	 * Runs on every ContentState, so each call builds a new row, a new actions adapter and a new
	 * favorites observer.
	 */
	private fun createDetailsRow(
		tvShow: TvShow,
		resumeEpisode: TvShowEpisode?,
	): DetailsOverviewRow = TvShowOverviewRow(tvShow).apply {
		val addToFavoritesAction = AddToFavoritesAction(requireContext())
		val removeFromFavoritesAction = RemoveFromFavoritesAction(requireContext())
		val actionPresenter = ActionPresenter()

		val actionsAdapter = SparseArrayObjectAdapter(actionPresenter)

		// SparseArrayObjectAdapter orders actions by key, not by insertion. The keys are resume 0,
		// seasons 1, favorite 2, trailer 3, synopsis 4 and new season 5, and they differ from the
		// ACTION_ ids.
		if (tvShow.seasons.isNotEmpty()) {
			actionsAdapter[1] = GoToSeasonsAction(requireContext())
		}
		if (resumeEpisode != null) {
			actionsAdapter[0] = PlayEpisodeAction(requireContext(), resumeEpisode)
		}
		if (tvShow.trailers.isNotEmpty()) {
			actionsAdapter[3] = PlayTrailerAction(requireContext(), tvShow.id, 0)
		}
		if (!tvShow.synopsis.isNullOrBlank()) {
			// The blank check above already rules out null, so orEmpty only satisfies the non-null
			// parameter type.
			actionsAdapter[4] = SynopsisAction(requireContext(), tvShow.synopsis.orEmpty())
		}
		val newSeasonPosition = tvShow.newSeasonPosition
		// A negative position means there is no new season. For example, 2 selects the third card
		// of the seasons row when clicked.
		if (newSeasonPosition >= 0) {
			actionsAdapter[5] = GoToNewSeasonAction(requireContext(), newSeasonPosition)

		}

		// Removing the old observer stops it from writing into an actions adapter that no longer
		// belongs to a displayed row.
		favoriteObserverRelease?.invoke()
		favoriteObserverRelease = null
		// When favorites are unavailable, slot 2 is left empty.
		if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
			val favoriteLiveData = model.isTvShowFavorite.toLiveData()
			favoriteObserverRelease =
				{ favoriteLiveData.removeObservers(this@TvShowDetailsFragment) }
			favoriteLiveData.observe(this@TvShowDetailsFragment) { isFavorite ->
				actionsAdapter[2] = if (isFavorite) {
					removeFromFavoritesAction
				} else {
					addToFavoritesAction
				}
				// Swapping the action drops focus, so give it back to the view shortly after
				view?.postDelayed({ view?.requestFocus() }, 300)
			}
		} else {
			actionsAdapter.clear(2)
		}

		// Attaches the filled adapter to this overview row.
		actionsAdapter.also(::setActionsAdapter)
		context?.let {
			// Uses the first poster path, null when there are no posters, with the placeholder
			// drawable.
			setImageUrl(it,
				tvShow.posters.firstOrNull()?.path,
				R.drawable.ic_video_title_placeholder)
		}
	}

	/**
	 * Serves as the overview row and as the target for poster loading; each callback sets the
	 * row's image. A failed load shows errorDrawable, and if that is null the image is cleared.
	 */
	class TvShowOverviewRow(
		tvShow: TvShow,
	) : DetailsOverviewRow(tvShow), ImageTarget {
		override fun onLoadStarted(placeholder: Drawable?) = this.setImageDrawable(placeholder)
		override fun onLoadSuccess(image: Drawable) = this.setImageDrawable(image)
		override fun onLoadFailed(
			error: Throwable,
			errorDrawable: Drawable?,
		) = this.setImageDrawable(errorDrawable)
	}

	/**
	 * The label includes the episode title. onActionClicked dispatches by class, and parent.id is
	 * passed to playback together with the episode id and show id.
	 */
	class PlayEpisodeAction(context: Context, val episode: TvShowEpisode) : Action(
		ACTION_PLAY_EPISODE, context.getString(R.string.play_x, episode.title),
		null, context.getDrawableCompat(R.drawable.ic_play_selector),
	)

	/**
	 * Carries the show id and trailer id to the trailer playback fragment.
	 */
	class PlayTrailerAction(context: Context, val tvShowId: String, val trailerId: Int) : Action(
		ACTION_TRAILER, context.getString(R.string.trailer),
		null, context.getDrawableCompat(R.drawable.ic_trailer_selector),
	)

	class AddToFavoritesAction(context: Context) : Action(
		ACTION_ADD_TO_FAVORITES, context.getString(R.string.add_to_favorites),
		null, context.getDrawableCompat(R.drawable.ic_favorites_selector),
	)

	class RemoveFromFavoritesAction(context: Context) : Action(
		ACTION_REMOVE_FROM_FAVORITES, context.getString(R.string.remove_from_favorites),
		null, context.getDrawableCompat(R.drawable.ic_favorites_fill_selector),
	)

	/**
	 * Has no icon, only a label; the synopsis text is shown in a dialog when clicked.
	 */
	class SynopsisAction(context: Context, val synopsis: String) : Action(
		ACTION_SYNOPSIS, context.getString(R.string.plot_synopsis)
	)

	class GoToSeasonsAction(context: Context) : Action(
		ACTION_GO_TO_SEASONS, context.getString(R.string.go_to_seasons)
	)

	/**
	 * index is a position in the seasons row, used to select that card.
	 */
	class GoToNewSeasonAction(context: Context, val index: Int) : Action(
		ACTION_GO_TO_NEW_SEASON,
		context.getString(R.string.go_to_new_seasons)
	)

	/**
	 * The action ids are distinct constants given to each Action. SEASONS_ROW_ID is used only for
	 * the seasons row.
	 */
	companion object {
		const val ACTION_PLAY_EPISODE = 0L
		const val ACTION_TRAILER = 1L
		const val ACTION_ADD_TO_FAVORITES = 2L
		const val ACTION_REMOVE_FROM_FAVORITES = 3L
		const val ACTION_SYNOPSIS = 4L
		const val ACTION_GO_TO_SEASONS = 5L
		const val ACTION_GO_TO_NEW_SEASON = 6L

		const val SEASONS_ROW_ID = 1L

		/**
		 * Builds the fragment with the id in its arguments, which the tvShowId property reads back
		 * after recreation.
		 */
		fun create(tvShowId: String) = TvShowDetailsFragment().apply {
			arguments = bundleOf("tvShowId" to tvShowId)
		}
	}
}
