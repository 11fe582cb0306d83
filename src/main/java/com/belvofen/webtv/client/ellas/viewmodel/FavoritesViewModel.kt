/*
 * Builds the favorites screen by combining four repository favorite streams into five sections: My
 * List, holding one titled row for each non-empty kind, then live TV, movies, TV shows and radio.
 * The sections, a Loading/Content/Error state and the selected section are published through
 * LiveData. The selected section also drives the grid column count. Calling load again replaces
 * the running subscription, and onCleared ends it. Playback progress for a single movie is exposed
 * separately as a percentage.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class FavoritesViewModel(private val app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)

    private val mSections = MutableLiveData<List<Section<*>>>()
    val sections: MutableLiveData<List<Section<*>>> = mSections

    private val mState = MutableLiveData<State>()
    val state: MutableLiveData<State> = mState

    private val mSelectedSection = MutableLiveData<Section<*>>()
    val selectedSection: MutableLiveData<Section<*>> = mSelectedSection
    /**
     * My List shows stacked rows in one column; every other section is a four-column grid.
     */
    val columnCount: LiveData<Int> = selectedSection.map { if (it is MyListSection) 1 else 4 }

    fun setCurrentSection(section: Section<*>) {
        // postValue lets callers use any thread, but the new value reaches observers
        // asynchronously.
        mSelectedSection.postValue(section)
    }

    private var disposable: Disposable? = null

    init {
        // Loading starts as soon as the ViewModel is created, so observers first see Loading and
        // then content.
        load()
    }

    fun load() {
        mState.postValue(State.Loading())

        // Disposing first keeps repeated calls, such as the Error state's retry action, from
        // leaving two pipelines posting into the same LiveData.
        disposable?.dispose()
        // combineLatest emits only once every one of the four sources has emitted, then again on
        // each change to any of them, so a source that never emits leaves the state at Loading.
        // After an error, Error is posted with load as its retry action, and retryWhen
        // resubscribes according to RetryWithDelay.
        disposable = Observables.combineLatest(
            tvRepository.favoriteChannels,
            moviesRepository.getFavoriteMovies(),
            tvShowsRepository.getFavoriteTvShows(),
            radioRepository.favoriteChannels
        ) { tvChannels, movies, tvShows, radioStations ->
            @Suppress("USELESS_CAST")
            val newSections = listOf(
                MyListSection(
                    listOf(
                        FavoriteChannelsRow(tvChannels, app),
                        FavoriteMoviesRow(movies, app),
                        FavoriteTvShowsRow(tvShows, app),
                        FavoriteRadioStationsRow(radioStations, app)
                    ).filter { it.items.isNotEmpty() }
                ) as Section<*>,
                LiveTvSection(tvChannels) as Section<*>,
                MoviesSection(movies) as Section<*>,
                TvShowsSection(tvShows) as Section<*>,
                RadioSection(radioStations) as Section<*>
            )
            // My List keeps only rows with items and may end up with none, while the four per-kind
            // sections are always present, even when empty.
            mSections.postValue(newSections)
            // On every rebuild the selected kind of section is kept, else the first one, My List.
            mSelectedSection.postValue(newSections.firstOrNull { it.javaClass == mSelectedSection.value?.javaClass } ?: newSections.first())
            // Content is posted after sections and selection, so observers switching on state
            // already have sections queued.
            mState.postValue(State.Content)
        }
            .doOnError { mState.postValue(State.Error(it) { load() }) }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Stops the repository streams from posting into LiveData once the ViewModel is gone.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * The title is resolved from the Context when the row is built. It is not a constructor
     * property, so data-class equality compares only items and app.
     */
    data class FavoriteChannelsRow(override val items: List<TvChannel>, private val app: Context) : Row<TvChannel>() {
        override val title: CharSequence = app.getText(R.string.my_live_tv_channels)
    }

    data class FavoriteMoviesRow(override val items: List<VideoTitle>, private val app: Context) :
        Row<VideoTitle>() {
        override val title: CharSequence = app.getText(R.string.my_movies)
    }

    data class FavoriteTvShowsRow(override val items: List<TvShow>, private val app: Context) :
        Row<TvShow>() {
        override val title: CharSequence = app.getText(R.string.my_tv_shows)
    }

    data class FavoriteRadioStationsRow(override val items: List<RadioChannel>, private val app: Context) :
        Row<RadioChannel>() {
        override val title: CharSequence = app.getText(R.string.my_radio_stations)
    }

    /**
     * Wraps rows rather than content items, and columnCount checks for this type.
     */
    data class MyListSection(override val items: List<Row<*>>) : Section<Row<*>> {
        override val titleResId = R.string.my_list
    }

    data class LiveTvSection(override val items: List<TvChannel>) : Section<TvChannel> {
        override val titleResId = R.string.live_tv
    }

    data class MoviesSection(override val items: List<VideoTitle>) : Section<VideoTitle> {
        override val titleResId = R.string.movies
    }

    data class TvShowsSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.tv_shows
    }

    data class RadioSection(override val items: List<RadioChannel>) : Section<RadioChannel> {
        override val titleResId = R.string.radio_stations
    }

    /**
     * Each call creates a new LiveData. A null or blank id yields a fixed 0; otherwise the stored
     * fraction is scaled and truncated, e.g. 0.456 becomes 45.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> {
        return if (!movieId.isNullOrBlank()) {
            moviesRepository.getMoviePlaybackProgress(movieId)
                .map { (it * 100).toInt() }
                .toLiveData()
        } else MutableLiveData(0)
    }
}
