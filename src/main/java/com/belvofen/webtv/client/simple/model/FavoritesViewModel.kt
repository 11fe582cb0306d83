/*
 * Turns RxJava streams from four favorites repositories into LiveData for a favorites screen. The
 * playlist menu is rebuilt from four favorite counts. The shown content follows whichever playlist
 * is pushed into selectedPlaylist, so nothing appears until one is selected. A search playlist
 * searches the favorites from all four repositories and groups the non-empty matches into titled
 * rows. Favorite checks block until the repository answers, and toggles are started without
 * waiting.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject

class FavoritesViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    /**
     * Replays the latest selection to each new subscriber; content stays empty until onNext is
     * called on it.
     */
    val selectedPlaylist = BehaviorSubject.create<Playlist>()

    /**
     * combineLatest waits until each count has emitted once, then rebuilds the list on every
     * change, with search always first; counts 2, 0, 5, 0 give search, channels, TV shows.
     */
    val playlists = Observable.combineLatest(
        tvRepository.favoriteCount,
        moviesRepository.favoriteCount,
        tvShowsRepository.getFavoriteCount(),
        deviceRepository.getFavoriteAppsCount(),
        Function4<Int, Int, Int, Int, List<Playlist>> { tvCount, moviesCount, tvShowsCount, appsCount ->
            listOfNotNull(
                SearchPlaylist(""),
                if (tvCount > 0) FavoriteChannelsPlaylist() else null,
                if (moviesCount > 0) FavoriteMoviesPlaylist() else null,
                if (tvShowsCount > 0) FavoriteTvShowsPlaylist() else null,
                if (appsCount > 0) FavoriteAppsPlaylist() else null
            )
        }
    ).toLiveData()

    /**
     * switchMap drops the previous playlist's stream when a new one is selected, so results for an
     * old search query stop arriving.
     */
    val content: LiveData<List<Any>> = selectedPlaylist
        .switchMap {
            // Other playlist types, such as a genre playlist, throw IllegalArgumentException,
            // which reaches the stream as an error.
            when (it) {
                is SearchPlaylist -> {
                    // Search results are shown only from three characters on
                    if (it.query.length < 3) {
                        // An empty query and queries of one or two characters give no results:
                        // "ab" yields an empty list, while "abc" starts the search.
                        Observable.just(listOf<Any>())
                    } else {
                        // Rows appear only after each filtered list has emitted once; later
                        // repository changes re-run the filters, and a row is left out while its
                        // list is empty.
                        Observable.combineLatest(
                            tvRepository.favoriteChannels.filter(it.query) { it.title },
                            moviesRepository.getFavoriteMovies().filter(it.query) { it.title },
                            tvShowsRepository.getFavoriteTvShows().filter(it.query) { it.title },
                            deviceRepository.getFavoriteApps()
                                .filter(it.query) {
                                    // Apps are matched on the label the package manager reports
                                    // for them.
                                    it.loadLabel(context.packageManager)
                                },
                            Function4<List<TvChannel>, List<VideoTitle>, List<TvShow>, List<ApplicationInfo>, List<Row<*>>> { tvList, moviesList, tvShowsList, appsList ->
                                listOfNotNull(
                                    if (tvList.isNotEmpty())
                                        Row(
                                            tvList,
                                            context.getString(
                                                R.string.tv_channels_for_x,
                                                it.query
                                            )
                                        )
                                    else null,
                                    if (moviesList.isNotEmpty())
                                        Row(
                                            moviesList,
                                            context.getString(
                                                R.string.movies_for_x,
                                                it.query
                                            )
                                        )
                                    else null,
                                    if (tvShowsList.isNotEmpty())
                                        Row(
                                            tvShowsList,
                                            context.getString(
                                                R.string.tv_shows_for_x,
                                                it.query
                                            )
                                        )
                                    else null,
                                    if (appsList.isNotEmpty())
                                        Row(
                                            appsList,
                                            context.getString(R.string.apps_for_x, it.query)
                                        )
                                    else null
                                )
                            }
                        )
                    }
                }
                is FavoriteChannelsPlaylist -> tvRepository.favoriteChannels
                is FavoriteMoviesPlaylist -> moviesRepository.getFavoriteMovies()
                is FavoriteTvShowsPlaylist -> tvShowsRepository.getFavoriteTvShows()
                is FavoriteAppsPlaylist -> deviceRepository.getFavoriteApps()
                else -> throw IllegalArgumentException("$it is not supported")
            }
        }
        .toLiveData()

    fun getMoviePlaybackProgress(movieId: String) =
        moviesRepository.getMoviePlaybackProgress(movieId).toLiveData()

    fun getTvShowPlaybackProgress(tvShowId: String) =
        tvShowsRepository.getTvShowUnwatchedProgress(tvShowId).toLiveData()

    /**
     * Each check blocks the calling thread until the repository emits its first value; the app
     * check passes on a nullable result.
     */
    fun isTvChannelFavorite(id: String): Boolean = tvRepository.isTvChannelFavorite(id).blockingFirst()
    fun isMovieFavorite(id: String): Boolean = moviesRepository.isMovieFavorite(id).blockingFirst()
    fun isTvShowFavorite(id: String): Boolean = tvShowsRepository.isTvShowFavorite(id).blockingFirst()
    fun isAppFavorite(packageName: String): Boolean? =
        deviceRepository.isAppFavorite(packageName).blockingFirst()

    /**
     * Each toggle subscribes with no callbacks, so the call returns at once and reports nothing
     * back to the caller.
     */
    fun toggleTvChannelFavorite(id: String) { tvRepository.toggleChannelFavorite(id).subscribe() }
    fun toggleMovieFavorite(id: String) { moviesRepository.toggleMovieFavorite(id).subscribe() }
    fun toggleTvShowFavorite(id: String) { tvShowsRepository.toggleTvShowFavorite(id).subscribe() }
    fun toggleAppFavorite(packageName: String) {
        deviceRepository.toggleAppFavorite(packageName).subscribe()
    }

    companion object {
        /**
         * Matches a case-insensitive substring of the selector's text, so "NEWS" keeps a channel
         * titled "World News". An empty query yields an empty list, but the search branch never
         * passes one because it needs three characters.
         */
        private fun <T> Observable<List<T>>.filter(
            query: String,
            selector: (T) -> CharSequence
        ) = map {
            if (query.isEmpty()) {
                emptyList()
            } else {
                it.filter { selector(it).toString().lowercase().contains(query.lowercase()) }
            }
        }
    }
}
