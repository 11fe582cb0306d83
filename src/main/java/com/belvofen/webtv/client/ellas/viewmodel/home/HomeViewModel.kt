/*
 * Builds the home screen as a list of content rows chosen by what the customer is entitled to, and
 * exposes it through the rows and state LiveData. load combines the recommended TV shows with the
 * customer; each emission yields a new list that reuses the same row instances, adding a fresh
 * RecommendedTvShowsRow. ChannelPlaybackRow follows the current channel, its current program and
 * that program's progress, and lets the user step between channels by writing to the
 * recent-channels list. The three filtered rows each combine several repository streams into the
 * filter options that have content and the items for the selected option. Each row's subscriptions
 * are handed to disposeWhenCleared so they end with the ViewModel.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.CombinedDisposable
import com.belvofen.webtv.client.ellas.util.next
import com.belvofen.webtv.client.ellas.util.prevous
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.util.concurrent.TimeUnit

class HomeViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Stays null until the first successful combination in load; it is written with postValue
     * because the Rx callbacks may run off the main thread.
     */
    val rows: MutableLiveData<List<Any>?> = MutableLiveData()
    /**
     * Starts as Loading; load sets it back to Loading before each attempt, to Content on each
     * emission, and to Error when the stream fails.
     */
    val state: MutableLiveData<State> = MutableLiveData<State>(State.Loading())

    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(app)
    private val tvShowsRepository: TvShowsRepository = TvShowsRepository.getInstance(app)
    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)

    /**
     * Created eagerly, unlike the rows below, so its subscriptions can be registered in init; the
     * lazy rows are created on first access inside load's combiner, and their init blocks start
     * loading at that point.
     */
    val channelPlaybackRow: ChannelPlaybackRow = ChannelPlaybackRow(context)
    val channelsWithFilterRow: FilteredChannelsRow by lazy { FilteredChannelsRow(context) }
    val episodesWithFilterRow: FilteredEpisodesRow by lazy { FilteredEpisodesRow(context) }
    val filteredMoviesRow: FilteredMoviesRow by lazy { FilteredMoviesRow(context) }

    init {
        // Registered before load runs, so the playback row's disposables are released with the
        // ViewModel even if load never emits.
        disposeWhenCleared(channelPlaybackRow)
        load()
    }

    /**
     * A null or blank id gives a fixed LiveData of 0 without querying the repository; otherwise
     * the repository stream is mapped and exposed as LiveData.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> = if (movieId.isNullOrBlank()) {
        MutableLiveData<Int>(0)
    } else {
        moviesRepository.getMoviePlaybackProgress(movieId)
                .map(PlaybackProgressPercent)
                .toLiveData()
    }

    /**
     * Same pattern as findPlaybackProgress, but reads episode progress from the TV shows
     * repository.
     */
    fun findPlaybackProgressForEpisode(episodeId: String?): LiveData<Int> = if (episodeId.isNullOrBlank()) {
        MutableLiveData<Int>(0)
    } else {
        tvShowsRepository.getEpisodePlaybackProgress(episodeId)
                .map(PlaybackProgressForEpisodePercent)
                .toLiveData()
    }

    /**
     * Each call adds a new subscription, and the Error state passes this method as its retry
     * action.
     */
    fun load() {
        state.postValue(State.Loading())

        // combineLatest emits only after both sources have emitted once; after that, any new
        // customer or recommended-show list rebuilds the row list, in this order: playback,
        // episodes, movies, channels, recommended shows.
        val observable = Observables
                .combineLatest(
                        tvShowsRepository.getRecommendedTvShows().map(TvShowRatingFilter),
                        customerRepository.customer
                ) { tvShows, customer ->
                    val customerHasTvChannels = customer.tvChannelsAvailable()
                    // A customer with none of these entitlements gets an empty list, and state
                    // still becomes Content.
                    val customerHasTvShows = customer.tvShowsAvailable()
                    val customerHasMovies = customer.moviesAvailable()

                    // Rows are created lazily, only for the content the customer has access to
                    listOfNotNull(
                            channelPlaybackRow.takeIf { customerHasTvChannels },
                            if (customerHasTvShows) episodesWithFilterRow.also { disposeWhenCleared(it) } else null,
                            if (customerHasMovies) filteredMoviesRow.also { disposeWhenCleared(it) } else null,
                            if (customerHasTvChannels) channelsWithFilterRow.also { disposeWhenCleared(it) } else null,
                            if (customerHasTvShows) RecommendedTvShowsRow(context, tvShows) else null
                    )
                }
                .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS) { it is IOException })

        // The predicate passed to RetryWithDelay selects IOException failures for a retry after 10
        // seconds; other errors reach onError.
        disposeWhenCleared(
                observable.subscribeBy(
                        onNext = {
                            state.postValue(State.Content)
                            rows.postValue(it)
                        },
                        onError = {
                            state.postValue(State.Error(it, ::load))
                        }
                ),
                { rows.postValue(null) }
        )
    }

    /**
     * Holds a fixed snapshot of the shows passed in; load builds a new instance for every
     * emission.
     */
    class RecommendedTvShowsRow(context: Context, tvShows: List<TvShow>) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.series_on_demand_for_you)
        override val items: List<TvShow> = tvShows
    }

    /**
     * Its disposables are exposed through getDisposables, and HomeViewModel registers the whole
     * row with disposeWhenCleared.
     */
    class ChannelPlaybackRow(context: Context) : CombinedDisposable {
        private val tvRepository: TvRepository = TvRepository.getInstance(context)
        private val allChannels = tvRepository.getTvChannels()
        private val disposables = CompositeDisposable()

        val state: MutableLiveData<State> = MutableLiveData<State>(State.Loading())

        // The most recently watched channel, or the first channel when nothing was watched yet
        private val mCurrentChannel =
                Observables
                        .combineLatest(
                                tvRepository.getRecentChannels(),
                                allChannels
                        ) { recentChannels, channels ->
                            Nullable(recentChannels.firstOrNull() ?: channels.firstOrNull())
                        }
                        .distinctUntilChanged { nullableTvChannel -> nullableTvChannel.value?.id }

        /**
         * A daily tick restarts the inner chain, so the current program is queried again at least
         * once a day even if the channel stays the same. Any error is retried through
         * RetryWithDelay, and replay(1) shares one upstream between currentProgram and
         * currentProgramProgress, keeping only the latest program.
         */
        private val mCurrentProgram: Observable<Nullable<TvChannelProgram>> =
                Observable.interval(0, 1, TimeUnit.DAYS)
                        .switchMap {
                            // switchMap drops the previous channel's program query as soon as a
                            // different channel arrives.
                            mCurrentChannel.switchMap { nullableTvChannel ->
                                val channelId = nullableTvChannel.value?.id
                                // With no channel, a Nullable holding null is emitted, so
                                // currentProgram becomes null and progress falls back to 0.
                                if (channelId != null)
                                    tvRepository.getCurrentProgram(channelId)
                                else
                                    Observable.just(Nullable<TvChannelProgram>(null))
                            }
                                    .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                        }
                        .replay(1)
                        .autoConnect(1) { disposables += it }

        /**
         * The Nullable wrapper is unwrapped only at the LiveData edge.
         */
        val currentChannel: LiveData<TvChannel?> = mCurrentChannel
                .toLiveData()
                .map { it.value }

        val currentProgram: LiveData<TvChannelProgram?> = mCurrentProgram
                .toLiveData()
                .map { it.value }

        /**
         * Resubscribes to the cached program stream every second so progress is recomputed over
         * time. replay(1) replays only the latest program, which is the current one. With no
         * program, progress is 0.
         */
        val currentProgramProgress: LiveData<Int> = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .switchMap { mCurrentProgram.map { ((it.value?.currentPositionPercent ?: 0f) * 100).toInt() } }
                .toLiveData()

        /**
         * Returns false only when no current channel is known yet; true means the switch was
         * requested, not that it succeeded. The switch happens asynchronously: adding the next
         * channel to the recent list makes getRecentChannels emit, which moves mCurrentChannel and
         * therefore currentChannel and the program streams.
         */
        fun next(): Boolean {
            val currentChannelId = currentChannel.value?.id ?: return false
            disposables += allChannels
                    .firstOrError()
                    .flatMapCompletable { tvChannels ->
                        val nextChannel = tvChannels.next { it.id == currentChannelId }
                        // A missing next channel, or one without an id, completes with no change,
                        // and onErrorComplete swallows repository errors, so a failed switch
                        // leaves the channel as it was.
                        if (nextChannel?.id != null)
                            tvRepository.addToRecent(nextChannel.id)
                        else
                            Completable.complete()
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }

        /**
         * Mirror of next, using the prevous extension to find the neighbour before the current
         * channel id.
         */
        fun previous(): Boolean {
            val currentChannelId = currentChannel.value?.id ?: return false
            disposables += allChannels
                    .firstOrError()
                    .flatMapCompletable { tvChannels ->
                        val previousChannel = tvChannels.prevous { it.id == currentChannelId }
                        if (previousChannel?.id != null)
                            tvRepository.addToRecent(previousChannel.id)
                        else
                            Completable.complete()
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }

        /**
         * The single composite holds the channel-switch subscriptions and the replay connection
         * created by autoConnect.
         */
        override fun getDisposables(): List<Disposable> = listOf(disposables)
    }

    /**
     * Starts with LIVE selected, and its items come only from the first two categories returned by
     * the repository.
     */
    class FilteredChannelsRow(context: Context) : FilteredRow<TvChannel>(context, FilteredRow.FilterOption.LIVE) {
        private val tvRepository: TvRepository = TvRepository.getInstance(context)

        override fun load(option: FilteredRow.FilterOption): Observable<FilteredRow.LoadResult<TvChannel>> =
                Observables.combineLatest(
                        tvRepository.getCategories().switchMap {
                            // getOrNull makes a missing category yield an empty list; with one
                            // category of three channels, channels has three entries and the
                            // second list is empty.
                            val category = it.getOrNull(0)
                            val category2 = it.getOrNull(1)

                            Observables.combineLatest(
                                    if (category != null) tvRepository.getTvChannelsByCategory(category.id) else Observable.just(emptyList<TvChannel>()),
                                    if (category2 != null) tvRepository.getTvChannelsByCategory(category2.id) else Observable.just(emptyList<TvChannel>())
                            ) { firstCategoryChannels, secondCategoryChannels -> Pair(firstCategoryChannels, secondCategoryChannels) }
                        },
                        tvRepository.getMostWatchedChannels()
                ) { (firstCategoryChannels, secondCategoryChannels), mostWatchedChannels ->
                    val channels = firstCategoryChannels + secondCategoryChannels
                    // Only options with content are offered: for example, no category channels but
                    // two most-watched channels gives just MOST_WATCHED.
                    val options = listOfNotNull(
                            FilteredRow.FilterOption.LIVE.takeUnless { channels.isEmpty() },
                            FilteredRow.FilterOption.MOST_WATCHED.takeUnless { mostWatchedChannels.isEmpty() }
                    )
                    // Items follow the requested option, even if that option was left out of
                    // options because it has no content; any option other than MOST_WATCHED
                    // returns the category channels.
                    FilteredRow.LoadResult(options, when (option) {
                        FilteredRow.FilterOption.MOST_WATCHED -> mostWatchedChannels
                        else -> firstCategoryChannels + secondCategoryChannels
                    })
                }

        /**
         * Placed after the tvRepository initializer, because Kotlin runs initializers in
         * declaration order; a call from the base constructor would run before this field is set.
         */
        init {
            reload()
        }
    }

    /**
     * Starts with NEW_ARRIVALS selected; all three episode sources are filtered by rating before
     * options are built.
     */
    class FilteredEpisodesRow(context: Context) : FilteredRow<TvShowEpisode>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {
        private val tvShowsRepository: TvShowsRepository = TvShowsRepository.getInstance(context)

        /**
         * For new arrivals, each latest show contributes its last season's last episode; shows
         * with no seasons or no episodes are dropped by mapNotNull.
         */
        override fun load(option: FilteredRow.FilterOption): Observable<FilteredRow.LoadResult<TvShowEpisode>> =
                Observables.combineLatest(
                        tvShowsRepository.getLatestTvShows().map(TvShowRatingFilter)
                                .map { shows -> shows.mapNotNull { it.seasons?.lastOrNull()?.episodes?.lastOrNull() } },
                        tvShowsRepository.getRecentEpisodes().map(EpisodeRatingFilter),
                        tvShowsRepository.getMostWatchedEpisodes().map(EpisodeRatingFilter)
                ) { latestEpisodes, recentEpisodes, mostWatchedEpisodes ->
                    val options = listOfNotNull(
                            FilteredRow.FilterOption.NEW_ARRIVALS.takeUnless { latestEpisodes.isEmpty() },
                            FilteredRow.FilterOption.CONTINUE_WATCHING.takeUnless { recentEpisodes.isEmpty() },
                            FilteredRow.FilterOption.MOST_WATCHED.takeUnless { mostWatchedEpisodes.isEmpty() }
                    )
                    // CONTINUE_WATCHING and any option not matched below fall through to the
                    // recent episodes.
                    FilteredRow.LoadResult(options, when (option) {
                        FilteredRow.FilterOption.NEW_ARRIVALS -> latestEpisodes
                        FilteredRow.FilterOption.MOST_WATCHED -> mostWatchedEpisodes
                        else -> recentEpisodes
                    })
                }

        /**
         * Runs after tvShowsRepository is set, for the same ordering reason as in
         * FilteredChannelsRow.
         */
        init {
            reload()
        }
    }

    /**
     * Movies use separate rating filters for the latest, recent and most-watched lists, and
     * FilteredMoviesCombiner builds the result for the given option.
     */
    class FilteredMoviesRow(context: Context) : FilteredRow<VideoTitle>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {
        private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(context)

        /**
         * Adult titles are left out; only the options that have movies are offered.
         */
        override fun load(option: FilteredRow.FilterOption): Observable<FilteredRow.LoadResult<VideoTitle>> =
                Observable.combineLatest(
                        moviesRepository.getLatestMovies().map(LatestMoviesRatingFilter),
                        moviesRepository.getRecentMovies().map(RecentMoviesRatingFilter),
                        moviesRepository.getMostWatchedMovies().map(MostWatchedMoviesRatingFilter),
                        FilteredMoviesCombiner<List<VideoTitle>, List<VideoTitle>, List<VideoTitle>, FilteredRow.LoadResult<VideoTitle>>(option)
                )

        /**
         * Runs after moviesRepository is initialized, matching the other filtered rows.
         */
        init {
            reload()
        }
    }

    companion object {
        internal const val PG_ADULT = 1800
    }
}
