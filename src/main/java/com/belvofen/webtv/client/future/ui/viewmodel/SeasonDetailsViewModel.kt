/*
 * Builds the rows for a TV season details screen by loading the season, the last watched episode,
 * the first episode and related shows from the repository at once, then posts the rows and a view
 * state as LiveData. setSeasonId starts or restarts the load, and onCleared stops it. The Play and
 * Watch Trailer actions in the details row go out through the two LiveEvent fields. Each row class
 * gets its title from a string resource when it is built.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowFavoriteLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {
	val state = MutableLiveData<ViewState>(ViewState.Loading())

	val rows = MutableLiveData<List<Row<*>>>()

	private val repository = TvShowsRepository.getInstance(app)

	private var disposable: Disposable? = null

	fun setSeasonId(tvShowId: String, seasonId: String) {
		state.postValue(ViewState.Loading())

		// Disposing the previous subscription first means results from an earlier season can no
		// longer post rows after a new load begins.
		disposable?.dispose()

		val getSeason = repository.getSeason(tvShowId, seasonId)
		val getLastWatchedEpisode = repository.getLastWatchedEpisode(tvShowId)
		val getFirstEpisode = repository.getFirstEpisode(tvShowId).toObservable()
		val getRelatedTvShows = repository.getRelatedTvShows(tvShowId, 25, 0).toObservable()

		// combineLatest emits nothing until all four sources have emitted once. After that, it
		// rebuilds the whole row list whenever any source emits again.
		disposable = Observables.combineLatest(
			getSeason,
			getLastWatchedEpisode,
			getFirstEpisode,
			getRelatedTvShows
		) { season, lastWatchedResult, firstEpisodeResult, relatedTvShows ->
			// Fall back to the first episode when the last watched one can't be loaded
			val episode = if (lastWatchedResult.isFailure) {
				// A failed lastWatched result falls back to the first episode. A successful one
				// that holds null keeps episode null.
				firstEpisodeResult.getOrNull()
			} else {
				lastWatchedResult.getOrNull()
			}

			return@combineLatest mutableListOf<Row<*>>().apply {
				val detailsRow = DetailsRow(
					season,
					episode,
					TvShowFavoriteLiveData(context, season.parent.id)
				) {
					when (it) {
						// When no episode was found, Play does nothing.
						DetailsRow.Action.PLAY -> episode?.let(onPlayEpisodeClick::postValue)
						DetailsRow.Action.WATCH_TRAILER -> if (season.trailers.isNotEmpty())
							onWatchTrailerClick.postValue(season.trailers.first())
					}
				}

				add(detailsRow)

				val episodesRow = EpisodesRow(context, season.episodes)

				add(episodesRow)

				// Filters by id to leave out the season on screen. The row is added only if at
				// least one other season remains.
				val otherSeasons = season.parent.seasons
					.filter { it.id != season.id }
				if (otherSeasons.isNotEmpty()) {
					add(OtherSeasonsRow(context, otherSeasons))
				}

				if (relatedTvShows.isNotEmpty()) {
					add(RelatedTvShowsRow(context, relatedTvShows))
				}
			}
		}.subscribeBy(onError = {
			state.postValue(
				ViewState.Error(
					context,
					it,
					R.string.retry,
					{ setSeasonId(tvShowId, seasonId) }
				)
			)
		}, onNext = {
			rows.postValue(it)
			state.postValue(ViewState.Content)
		})
	}

	override fun onCleared() {
		disposable?.dispose()
		disposable = null
	}

	/**
	 * These fire as one-shot events, so a click is not delivered a second time to an observer that
	 * subscribes again.
	 */
	val onPlayEpisodeClick = LiveEvent<TvShowEpisode>()
	val onWatchTrailerClick = LiveEvent<MediaClip>()

	data class RelatedTvShowsRow(
		private val context: Context,
		override val items: List<TvShow>
	) : Row<TvShow>() {
		override val title: CharSequence = context.getText(R.string.related_tv_shows)
	}

	data class EpisodesRow(
		private val context: Context,
		override val items: List<TvShowEpisode>
	) : Row<TvShowEpisode>() {
		override val title: CharSequence = context.getText(R.string.episodes)
	}

	data class OtherSeasonsRow(
		private val context: Context,
		override val items: List<TvShowSeason>
	) : Row<TvShowSeason>() {
		override val title: CharSequence = context.getText(R.string.other_seasons)
	}

	data class DetailsRow(
		val season: TvShowSeason,
		val unfinishedEpisode: TvShowEpisode?,
		val isFavorite: MutableLiveData<Boolean>,
		val onActionClick: (Action) -> Unit
	) : Row<Any>() {
		override val title: CharSequence? = null
		/**
		 * The details row holds its data in its own fields, so its item list is always empty.
		 */
		override val items = emptyList<Any>()

		fun toggleFavorite() {
			// A null value counts as false, so the first toggle sets true. Setting value directly
			// means this must run on the main thread.
			isFavorite.value = !(isFavorite.value ?: false)
		}

		enum class Action {
			PLAY, WATCH_TRAILER
		}
	}
}
