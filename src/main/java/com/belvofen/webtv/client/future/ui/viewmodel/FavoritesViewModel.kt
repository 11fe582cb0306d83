/*
 * Merges the favorite channels, movies and TV shows from three repositories into a list of
 * sections and exposes it, the selected section, a column count and a loading state as LiveData.
 * load() subscribes to the combined favorites, and each combined emission rebuilds the sections
 * and reselects the matching section. The two BehaviorSubjects hold the latest sections and
 * selection, so observers that attach later still get the current values. The subscription lives
 * in one field, so load() and onCleared() each dispose the previous one first.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class FavoritesViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    /**
     * Set with postValue, so it can be updated from whatever thread the combined stream emits on.
     */
    val state = MutableLiveData<ViewState>()

    private val mSelectedSection: BehaviorSubject<Section<*>> = BehaviorSubject.create()
    /**
     * Sections are data classes, so an emission equal by items to the current one is not passed on
     * again.
     */
    val selectedSection: LiveData<Section<*>> = mSelectedSection.distinctUntilChanged().toLiveData()
    private val mSections: BehaviorSubject<List<Section<*>>> = BehaviorSubject.create()
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()
    // The "My list" section shows one row per column, other sections a grid
    val columnCount = mSelectedSection
            .map { if (it is MyListSection) 1 else 6 }
            .toLiveData()

    /**
     * The only live subscription to the favorites streams. It is replaced on every load() call.
     */
    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * The observer of columnCount gets a value on every call, even when the count does not change,
     * because no distinctUntilChanged sits on that mapping.
     */
    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.onNext(section)
    }

    fun load() {
        state.postValue(ViewState.Loading())
        // Disposing first means the retry action passed to the error state never leaves two
        // subscriptions writing to the same subjects.
        disposable?.dispose()
        // combineLatest emits only after each of the three sources has emitted once. After that,
        // each change in any source rebuilds all sections.
        disposable = Observables.combineLatest(
                tvRepository.favoriteChannels,
                moviesRepository.favoriteMovies,
                tvShowsRepository.favoriteTvShows) { channels, movies, tvShows ->
                    val context = context
                    // Rows with no items are dropped, so "My list" can end up with zero rows while
                    // still being present.
                    val rows = listOf<Row<*>>(
                            FavoriteChannelsRow(
                                    channels,
                                    context),
                            FavoriteMoviesRow(
                                    movies,
                                    context),
                            FavoriteTvShowsRow(
                                    tvShows,
                                    context))
                            .filter { it.items.isNotEmpty() }
                    val sections = mutableListOf<Section<*>>()
                    sections.add(
                            MyListSection(rows))
                    // A kind of section appears only while it has items. For example, if the last
                    // favorite movie is removed while MoviesSection is selected, the next emission
                    // falls back to MyListSection.
                    if (channels.isNotEmpty()) sections.add(LiveTvSection(channels))
                    if (movies.isNotEmpty()) sections.add(MoviesSection(movies))
                    if (tvShows.isNotEmpty()) sections.add(TvShowsSection(tvShows))
                    mSections.onNext(sections)
                    // Every emission keeps the selected kind of section if it is still present,
                    // else selects the first one. The list is never empty because "My list" is
                    // always added, so first() cannot throw.
                    mSelectedSection.onNext(sections.firstOrNull { it.javaClass == mSelectedSection.value?.javaClass } ?: sections.first())
                    state.postValue(ViewState.Content)
                }
                .doOnError {
                    // Reports the error with ::load as the retry action. The retryWhen below also
                    // resubscribes on its own.
                    state.postValue(ViewState.Error(context, it, R.string.retry, ::load))
                }
                .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                .subscribe()
    }

    /**
     * Disposing here stops the repository streams from posting to this ViewModel after it is
     * cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Matched by javaClass when a new emission arrives, so each section kind must stay its own
     * class.
     */
    data class MyListSection(override val items: List<Row<*>>) : Section<Row<*>> {
        @StringRes
        override val titleResId: Int = R.string.my_list
    }

    data class LiveTvSection(override val items: List<TvChannel>) : Section<TvChannel> {
        @StringRes
        override val titleResId: Int = R.string.live_tv
    }

    data class MoviesSection(override val items: List<VideoTitle>) : Section<VideoTitle> {
        @StringRes
        override val titleResId: Int = R.string.movies
    }

    data class TvShowsSection(override val items: List<TvShow>) : Section<TvShow> {
        @StringRes
        override val titleResId: Int = R.string.tv_shows
    }

    /**
     * Rows are data classes that also compare the context they hold.
     */
    data class FavoriteChannelsRow(
            override val items: List<TvChannel>,
            private val context: Context) : Row<TvChannel>() {

        /**
         * The title is read once, when the row is built on each emission.
         */
        override val title: CharSequence = context.getText(R.string.my_live_tv_channels)
    }

    data class FavoriteMoviesRow(
            override val items: List<VideoTitle>,
            private val context: Context) : Row<VideoTitle>() {

        override val title: CharSequence = context.getText(R.string.my_movies)
    }

    data class FavoriteTvShowsRow(
            override val items: List<TvShow>,
            private val context: Context) : Row<TvShow>() {

        override val title: CharSequence = context.getText(R.string.my_tv_shows)
    }
}
