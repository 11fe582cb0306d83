/*
 * Turns the user's chosen playlist into a live list of TV channels and publishes the set of
 * playlists that can be chosen. The chosen playlist lives in a subject. `selectPlaylist` pushes a
 * new choice, and the channel stream switches to the repository source matching that choice. Both
 * published streams wrap values and errors in `Result` before converting to `LiveData`, so
 * observers receive failures as ordinary values. Genre text for one channel is fetched on demand,
 * with errors turned into an empty string.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class TvPlaybackCatalogViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Seeded with `AllPlaylist`, so the full channel list loads before any selection is made; the
     * subject replays its latest value to each new subscriber.
     */
    val selectedPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())

    private val tvRepository = TvRepository.getInstance(app)

    /**
     * Category, language, genre and country playlists filter the full channel list, keeping
     * channels whose matching id list contains the chosen item's id. For a category with id X,
     * only channels whose `categories` include X remain. Any unmatched playlist type yields a
     * single empty list.
     */
    val cahnnels: LiveData<Result<List<TvChannel>>> =
        selectedPlaylist
            .switchMap { p ->
                val source: Observable<List<TvChannel>> = when (p) {
                    is AllPlaylist -> tvRepository.tvChannels
                    is SearchPlaylist -> tvRepository.findChannels(p.query)
                    is PopularPlaylist -> tvRepository.popularChannels
                    is LatestAddtionsPlaylist -> tvRepository.latestChannels
                    is FavoritePlaylist -> tvRepository.favoriteChannels
                    is CategoryPlaylist -> tvRepository.tvChannels
                        .map { channels ->
                            channels.filter { channel -> channel.categories.contains(p.category.id) }
                        }
                    is LanguagePlaylist -> tvRepository.tvChannels
                        .map { channels ->
                            channels.filter { channel -> channel.languages.contains(p.language.id) }
                        }
                    is GenrePlaylist -> tvRepository.tvChannels
                        .map { channels ->
                            channels.filter { channel -> channel.genres.contains(p.genre.id) }
                        }
                    is CountryPlayList ->  tvRepository.tvChannels
                        .map { channels ->
                            channels.filter { channel -> channel.countries.contains(p.country.id) }
                        }
                    is RecentPlaylist -> tvRepository.recentChannels
                    is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
                    else -> Observable.just(emptyList())
                }
                // Errors are caught inside `switchMap`, so a failing source becomes one failure
                // `Result` and the outer subscription survives; later selections still load.
                source
                    .map { Result.success(it) }
                    .onErrorReturn { Result.failure(it) }
            }
            .toLiveData()

    /**
     * Nothing is emitted until `categories` emits. Each category list is rebuilt as the three
     * fixed playlists followed by one entry per category, so two categories give five playlists.
     */
    val playlists: LiveData<Result<List<Playlist>>> =
        Observable
            .combineLatest(
                Observable.just(listOf(
                    AllPlaylist(),
                    RecentPlaylist(),
                    FavoritePlaylist(),
                )),
                tvRepository.categories,
                BiFunction { default, categories ->
                    default + ArrayList<Playlist>().apply {
                        for (category in categories) {
                            add(CategoryPlaylist(category))
                        }
                    }
                },
            )
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .toLiveData()

    fun getTvChannelGenres(id: String) = tvRepository
        .getTvChannelGenre(id, ", ")
        .onErrorReturn { "" }

    /**
     * Each call makes `switchMap` in `cahnnels` drop the previous source and subscribe to the new
     * one.
     */
    fun selectPlaylist(playlist: Playlist) = selectedPlaylist.onNext(playlist)
}
