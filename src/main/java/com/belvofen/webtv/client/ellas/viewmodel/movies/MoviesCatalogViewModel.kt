/*
 * Shows a paged movie list for one genre, sorted one of two ways, plus a loading state for the
 * screen. searchMovies posts the genre and sort flag; the mediator pairs them, and each pair
 * builds a new data source factory. Both the paged list and the state switch to the newest
 * factory. Each factory is registered under FactoryKey so the next search disposes it.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByGenreDataSourceFactory
import com.belvofen.webtv.client.simple.util.toLiveData

class MoviesCatalogViewModel(
	app: Application
) : BaseViewModel(app) {

	companion object {
		/**
		 * Pages of 18 titles; placeholders are off, so the list only grows as pages arrive.
		 */
		internal val pagedConfig: PagedList.Config = PagedList.Config.Builder()
			.setEnablePlaceholders(false)
			.setPageSize(18)
			.build()
	}

	private object FactoryKey

	private val repository = MoviesRepository.getInstance(app)

	/**
	 * Starts as true, so only a genre is needed before the first pair is emitted.
	 */
	private val mLatestFirst: MutableLiveData<Boolean> = MutableLiveData(true)
	private val mGenreId: MutableLiveData<String> = MutableLiveData()

	// Emits the (genre, sort order) pair once both values are known
	private val sourceFactoryArgs: LiveData<Pair<String, Boolean>> =
		MediatorLiveData<Pair<String, Boolean>>().apply {
			// Returns early until both values are non-null; after that, a change to either source
			// emits a fresh pair.
			fun setValue() {
				val genreId = mGenreId.value ?: return
				val latestFirst = mLatestFirst.value ?: return
				value = genreId to latestFirst
			}
			addSource(mGenreId) { setValue() }
			addSource(mLatestFirst) { setValue() }
		}
	private val moviesDataSourceFactory: LiveData<MoviesByGenreDataSourceFactory> =
		sourceFactoryArgs.map { (genreId, latestFirst) ->
			val sort = if (latestFirst) "-year" else "-created"
			MoviesByGenreDataSourceFactory(FutureUtils.getContext(this), genreId, sort)
				.also { it.disposeWhenCleared(FactoryKey) }
		}

	val latestFirst: LiveData<Boolean> = mLatestFirst
	/**
	 * Error states carry reload as their retry action.
	 */
	val state: LiveData<State> = moviesDataSourceFactory.switchMap { it.state.toLiveData() }.map {
		when (it) {
			BaseDataSourceFactory.State.Loading -> State.Loading()
			BaseDataSourceFactory.State.Content -> State.Content
			BaseDataSourceFactory.State.Empty -> State.Empty(R.string.empty_movies_playlist)
			is BaseDataSourceFactory.State.Error -> State.Error(it.error, ::reload)
		}
	}
	val movies: LiveData<PagedList<VideoTitle>> =
		moviesDataSourceFactory.switchMap { LivePagedListBuilder(it, pagedConfig).build() }

	/**
	 * Calls searchMovies again with the current values, which rebuilds the factory even if nothing
	 * changed.
	 */
	fun reload() {
		val genreId = mGenreId.value ?: return
		val latestFirst = mLatestFirst.value ?: return
		searchMovies(genreId, latestFirst)
	}

	fun findPlaybackProgress(movieId: String?): LiveData<Int> {
		// A progress fraction such as 0.456 becomes 45, because toInt truncates.
		return if (movieId.isNullOrBlank()) MutableLiveData(0) else repository
			.getMoviePlaybackProgress(movieId)
			.map { (it * 100).toInt() }
			.toLiveData()
	}

	fun searchMovies(genreId: String, latestFirst: Boolean) {
		// Releases the factory built by the previous search before new values trigger another one.
		dispose(FactoryKey)
		mLatestFirst.postValue(latestFirst)
		mGenreId.postValue(genreId)
	}

}
