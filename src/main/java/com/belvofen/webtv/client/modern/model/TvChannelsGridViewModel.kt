/*
 * Loads one playlist's channels on demand: setPlaylist feeds a subject, and channels switches to
 * the repository source for the latest playlist, disposing the previous load. state follows each
 * load: loading when it starts, empty or content for each emitted list, error when it fails.
 * Nothing loads until a playlist is set and channels is subscribed, and state reads loading until
 * then.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The channels of one playlist, for a grid of the TV catalogue.
 */
class TvChannelsGridViewModel(app: Application) : AndroidViewModel(app) {

    interface State
    object LoadingState : State
    object ContentState : State
    object EmptyState : State
    class ErrorState(val error: Throwable) : State

    private val tvRepository = TvRepository.getInstance(app)
    /**
     * No default value, so channels emits nothing until setPlaylist is called.
     */
    private val playlist = BehaviorSubject.create<Playlist>()
    /**
     * Starts as loading; distinctUntilChanged on state drops repeats of the same state object,
     * such as ContentState for each list.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    val state: Observable<State> = mState.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    /**
     * Nothing is shared or replayed, so every subscriber to channels runs its own repository call
     * and writes into the same mState.
     */
    val channels: Observable<List<TvChannel>> = playlist.switchMap { playlist ->
        mState.onNext(LoadingState)
        channelsOf(playlist)
            .doOnNext { mState.onNext(if (it.isEmpty()) EmptyState else ContentState) }
            .onErrorResumeNext { error: Throwable ->
                mState.onNext(ErrorState(error))
                // Ends only this load; a later setPlaylist still starts a new one.
                Observable.empty()
            }
    }.observeOn(AndroidSchedulers.mainThread())

    /** Loads [playlist]; setting the same one again loads it again. */
    fun setPlaylist(playlist: Playlist) = this.playlist.onNext(playlist)

    /**
     * Branches are tried in order and the first match wins. A playlist matched by no branch gets
     * the full tvChannels list.
     */
    private fun channelsOf(playlist: Playlist): Observable<List<TvChannel>> = when (playlist) {
        is SearchPlaylist -> tvRepository.findChannels(playlist.query)
        is PopularPlaylist -> tvRepository.popularChannels
        is LatestAddtionsPlaylist -> tvRepository.latestChannels
        is RecentPlaylist -> tvRepository.recentChannels
        is FavoritePlaylist -> tvRepository.favoriteChannels
        is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
        is CategoryPlaylist -> tvRepository.getChannelsByCategory(playlist.category.id)
        is LanguagePlaylist -> tvRepository.getChannelsByLanguage(playlist.language.id)
        is GenrePlaylist -> tvRepository.getChannelsByGenre(playlist.genre.id)
        is CountryPlayList -> tvRepository.getChannelsByCountry(playlist.country.id)
        else -> tvRepository.tvChannels
    }
}
