/*
 * Builds the list of playlists for the TV show catalog by merging four repository streams, and
 * publishes the outcome through a state subject that starts at loading. Construction triggers the
 * first load. Each refresh drops the running subscription and starts a new one, and clearing the
 * view model disposes it. Observers of state see loading, then either the playlist list or the
 * error that ended the merged stream.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.TvShowsRepository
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
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsFullCatalogViewModel(app: Application) : AndroidViewModel(app) {

	sealed interface State
	object LoadingState : State
	data class ErrorState(val error: Throwable) : State
	data class ContentState(val playlists: List<Playlist>) : State

	val state = BehaviorSubject.createDefault<State>(LoadingState)

	private val repository = TvShowsRepository.getInstance(app)

	private var disposable: Disposable? = null

	init {
		onRefresh()
	}

	fun onRefresh() {
		state.onNext(LoadingState)

		// Disposing first keeps a stale stream from pushing content after the new loading state.
		disposable?.dispose()
		// combineLatest emits once all four sources have emitted, and again whenever any of them
		// emits; an error from any source ends it with ErrorState.
		disposable = Observables
			.combineLatest(
				repository.getCategories(),
				repository.getGenres(),
				repository.getCountries(),
				repository.getLanguages()
			) { categories, genres, countries, languages ->
				arrayListOf(AllPlaylist(), PopularPlaylist(), LatestAddtionsPlaylist(), RecentPlaylist(), FavoritePlaylist())
					.also {
						// The order is fixed: five built-in playlists, then categories, genres,
						// countries and languages; with 2 categories, the first genre lands at
						// index 7.
						it.addAll(categories.map { item -> CategoryPlaylist(item) })
						it.addAll(genres.map { item -> GenrePlaylist(item) })
						it.addAll(countries.map { item -> CountryPlayList(item) })
						it.addAll(languages.map { item -> LanguagePlaylist(item) })
					}
			}
			.subscribeBy(
				onError = { state.onNext(ErrorState(it)) },
				onNext = { state.onNext(ContentState(it)) }
			)
	}

	override fun onCleared() {
		disposable?.dispose()
		super.onCleared()
	}

	companion object

}
