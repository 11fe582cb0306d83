/*
 * Loads the TV shows of one selected playlist into a Leanback adapter page by page, and reports
 * loading, error, empty or content through a state subject. setPlaylist must be called first: it
 * stores the playlist, cancels both running loads and fills the adapter with the first page.
 * onRefresh reruns that for the same playlist, and loadMore appends the next page, counted from
 * the shows already shown. First-page errors become ErrorState, while a failed extra page only
 * shows a toast and leaves state as it is.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import android.widget.Toast
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsPlaylistViewModel(app: Application) : AndroidViewModel(app) {

	sealed interface State
	object LoadingState : State
	data class ErrorState(val error: Throwable) : State
	object ContentState : State
	object EmptyState : State

	private val repository = TvShowsRepository.getInstance(app)

	private var disposable: Disposable? = null
	private var loadMoreDisposable: Disposable? = null

	/**
	 * Picks the card presenter by item type; any item that is neither an episode nor a show makes
	 * getPresenter throw.
	 */
	val adapter = ArrayObjectAdapter(object : PresenterSelector() {
		private val tvShowPresenter = TvShowCardPresenter()
		private val episodePresenter = EpisodeCardPresenter(true)
		override fun getPresenter(item: Any?): Presenter = when (item) {
			is TvShowEpisode -> episodePresenter
			is TvShow -> tvShowPresenter
			else -> throw IllegalArgumentException("$item")
		}

		override fun getPresenters(): Array<Presenter> = arrayOf(tvShowPresenter, episodePresenter)
	})
	val state = BehaviorSubject.createDefault<State>(LoadingState)

	private var playlist: Playlist? = null

	fun onRefresh() {
		val playlist = playlist ?: return

		// Clearing the field lets setPlaylist pass its equality check and load the same playlist
		// again.
		this.playlist = null
		setPlaylist(playlist)
	}

	fun setPlaylist(playlist: Playlist) {
		if (this.playlist == playlist) return
		this.playlist = playlist

		state.onNext(LoadingState)

		disposable?.dispose()
		// The pending extra page is cancelled too, so a page of the old playlist is never appended
		// to the new one.
		loadMoreDisposable?.dispose()
		// Starts from skip 0; every emission replaces all adapter items, and an empty list yields
		// EmptyState.
		disposable = getTvShowsObservable(playlist, 0)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { state.onNext(ErrorState(it)) },
				onNext = {
					adapter.setItems(it, null)
					state.onNext(if (it.isEmpty()) EmptyState else ContentState)
				}
			)
	}

	fun loadMore() {
		val playlist = playlist ?: return
		// Recent and favorite lists come whole and take no skip, so they have no further page.
		if (playlist is RecentPlaylist || playlist is FavoritePlaylist) return

		// Only TvShow items count toward skip, so after a first page of 30 shows the next request
		// asks for 30 more from offset 30.
		val skip = adapter
			.toList()
			.filterIsInstance<TvShow>()
			.size

		loadMoreDisposable?.dispose()
		// firstOrError takes just the first emission, and a source that completes without emitting
		// ends in the error toast.
		loadMoreDisposable = getTvShowsObservable(playlist, skip)
			.firstOrError()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { Toast.makeText(getApplication(), it.findMessage(getApplication()), Toast.LENGTH_LONG).show() },
				onSuccess = { adapter.addAll(adapter.size(), it) }
			)
	}

	override fun onCleared() {
		disposable?.dispose()
		loadMoreDisposable?.dispose()
		super.onCleared()
	}

	/**
	 * The paged sources take skip and TOP. The first three are cut to one emission with take(1),
	 * and the others are converted with toObservable. Recent and favorite streams pass through as
	 * they are, and any other playlist type yields one empty list.
	 */
	private fun getTvShowsObservable(playlist: Playlist, skip: Int) = when (playlist) {
		is AllPlaylist -> repository.getTvShows(TOP, skip).take(1)
		is PopularPlaylist -> repository.getPopularTvShows(TOP, skip).take(1)
		is LatestAddtionsPlaylist -> repository.getLatestTvShows(TOP, skip).take(1)
		is RecentPlaylist -> repository.getRecentEpisodes()
		is FavoritePlaylist -> repository.getFavoriteTvShows()
		is GenrePlaylist -> repository.getTvShowsByGenre(playlist.genre.id, TOP, skip).toObservable()
		is CategoryPlaylist -> repository.getTvShowsByCategory(playlist.category.id, TOP, skip).toObservable()
		is CountryPlayList -> repository.getTvShowsByCountry(playlist.country.id, TOP, skip).toObservable()
		is LanguagePlaylist -> repository.getTvShowsByLanguage(playlist.language.id, TOP, skip).toObservable()
		is SearchPlaylist -> repository.findTvShows(playlist.query, TOP, skip).toObservable()
		else -> Observable.just(emptyList())
	}

	companion object {
		/**
		 * With 6 columns and 5 rows, TOP comes to 30.
		 */
		const val COLUMN_COUNT = 6
		const val ROW_COUNT = 5
		// Page size: one screen of cards
		const val TOP = COLUMN_COUNT * ROW_COUNT
	}

}
