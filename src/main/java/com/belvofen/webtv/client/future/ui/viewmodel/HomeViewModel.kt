/*
 * Builds the home screen's content rows, ticker text, customer value and view state by combining
 * seven repository streams into one Rx subscription. On each combined emission it rebuilds the
 * full row list in a fixed order and posts it together with the ticker message and state through
 * LiveData. load() owns that single subscription and replaces it each time it runs. Favorite
 * toggles and lookups are kept separately in a CompositeDisposable. Both are released in
 * onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.fromHtml
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.TimeUnit

/**
 * Created through the Application so repositories and resources can be reached without holding an
 * Activity.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds only the current load() pipeline, so a reload can dispose the previous one before
     * starting a new one.
     */
    private var disposable: Disposable? = null
    val rows = MutableLiveData<List<Row<*>>>()

    private val promosRepository = PromosRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val deviceRepository = DeviceRepository.getInstance(app)
    private val feed = BehaviorSubject.create<List<Promo>>()

    private val customerRepository = CustomerRepository.getInstance(app)
    val feedMessage = MutableLiveData<CharSequence?>()
    // 20 en spaces placed between ticker messages
    private val separator = CharArray(20) { '\u2002' }.joinToString(separator = "")
    /**
     * Written from inside the customer switchMap in load(), so observers see each customer
     * emission before the rows built from it.
     */
    private val mCustomer = MutableLiveData<Customer>()
    val customer: LiveData<Customer> = mCustomer

    /**
     * Starts as Loading so observers have a state before the first combined emission arrives.
     */
    val state = MutableLiveData<ViewState>(ViewState.Loading())

    init {
        load()
    }

    /**
     * Fire-and-forget subscription; it is kept in disposables so onCleared can cancel it if it is
     * still running.
     */
    fun toggleChannelFavorite(id: String){
        val disposable = tvRepository.toggleChannelFavorite(id).subscribe()
        disposables.plusAssign(disposable)
    }

    /**
     * Takes only the first emitted value and calls onResult on the main thread, so callers may
     * touch views inside the callback.
     */
    fun isTvChannelFavorite(id: String, onResult: (Boolean) -> Unit ){
        val disposable = tvRepository.isTvChannelFavorite(id)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
               onResult(it)
            }
        disposables.plusAssign(disposable)
    }

    /**
     * Calling load() again posts Loading and disposes the running pipeline, so only one combined
     * subscription is ever active.
     */
    fun load() {
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        // combineLatest emits only after all seven sources have emitted at least once, then
        // rebuilds every row on any later emission from any source.
        disposable = Observables.combineLatest(
            Observables.combineLatest(promosRepository.promotions, promosRepository.ticker) { promos, ticker -> promos + ticker },
            tvRepository.recommendedChannels,
            tvRepository.recentChannels,
            tvShowsRepository.getUnfinishedEpisodes(),
            moviesRepository.getRecommendedMovies(),
            tvShowsRepository.getRecommendedTvShows(),
            // 7th observable
            customerRepository.customer.switchMap {
                // Runs on every customer emission; switchMap drops the previous apps stream when a
                // new customer arrives.
                mCustomer.postValue(it)
                // Apps are offered only when the device acts as launcher, the use_system_launcher
                // resource is false and the customer has apps available; otherwise an empty list
                // is emitted so combineLatest is not left waiting and no apps row appears.
                if (
                    DeviceRepository.isLauncher() &&
                    false == getContext(this).resources.getBoolean(R.bool.use_system_launcher) &&
                    it.appsAvailable()
                ) {
                    deviceRepository.recommendedApps
                }
                else {
                    Observable.just(emptyList())
                }
            }
        ) { promos, recommendedTvChannels, recentTvChannels, unfinishedEpisodes, recommendedMovies, recommendedTvShows, recommendedApps ->
            val rows = mutableListOf<Row<*>>()

            // feed stuff
            val lilPromos = promos.filter { it.type == PromoType.PROMO_TICKER }
            // Removes every ticker promo from the carousel list; e.g. [A promo, T ticker, B promo]
            // gives lilPromos [T] and normalPromos [A, B].
            val normalPromos = promos - lilPromos.toSet()
            if (normalPromos.isNotEmpty()) {
                // PromosRow carries no title, unlike every other row.
                rows.add(PromosRow(normalPromos))
            }

            // Each row is added only when its list is non-empty, so the order is always promos,
            // recommended channels, recent channels, continue watching, movies, TV shows, apps,
            // with empty ones left out.
            if (recommendedTvChannels.isNotEmpty()) {
                rows.add(
                    ChannelsRow(
                        getContext(this).getText(R.string.live_tv_recommended_for_you),
                        recommendedTvChannels
                    )
                )
            }

            if (recentTvChannels.isNotEmpty()) {
                rows.add(
                    ChannelsRow(
                        getContext(this).getText(R.string.recently_watched),
                        recentTvChannels
                    )
                )
            }

            if (unfinishedEpisodes.isNotEmpty()) {
                rows.add(
                    EpisodesRow(
                        getContext(this).getText(R.string.continue_watching),
                        unfinishedEpisodes
                    )
                )
            }

            if (recommendedMovies.isNotEmpty()) {
                rows.add(
                    MoviesRow(
                        getContext(this).getText(R.string.movies_recommended_for_you),
                        recommendedMovies
                    )
                )
            }

            if (recommendedTvShows.isNotEmpty()) {
                rows.add(
                    TvShowsRow(
                        getContext(this).getText(R.string.tv_shows_recommended_for_you),
                        recommendedTvShows
                    )
                )
            }

            if (recommendedApps.isNotEmpty()) {
                rows.add(
                    AppsRow(
                        getContext(this).getString(R.string.recommended_apps),
                        recommendedApps
                    )
                )
            }

            // postValue is used because the combiner runs on whatever thread the last source
            // emitted on.
            this.rows.postValue(rows)

            // Ticker titles that are blank are dropped and the rest are joined with the separator;
            // e.g. titles "A", " ", "B" give "A", twenty en spaces, then "B". If nothing is left,
            // null is posted instead of parsing an empty string.
            feedMessage.postValue(
                lilPromos
                    .filter { it.title.isNotBlank() }
                    .joinToString(separator) { it.title }
                    .ifBlank { null }
                    ?.fromHtml()
            )

            // Empty is reported only when every source produced an empty list.
            state.postValue(
                if (rows.isEmpty()) {
                    ViewState.Empty(null, R.string.empty_tv_playlist)
                } else {
                    ViewState.Content
                }
            )
        }
            .doOnError {
                // Errors are logged and shown before retryWhen resubscribes the whole combined
                // stream.
                SentryLogcatAdapter.e("ERROR_DEBUG", it.toString(), it)
                // onRetry re-runs load(), which disposes this pipeline and starts a fresh one.
                state.postValue(ViewState.Error(getContext(this), it, onRetry = ::load))
            }
            .retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Releases the load() pipeline and every favorite subscription so none of them posts after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        disposables.clear()
    }

    data class PromosRow(
        override val items: List<Promo>
    ) : Row<Promo>() {
        /**
         * The private setter keeps the title null for callers outside the class.
         */
        override var title: CharSequence? = null
            private set
    }

    /**
     * Channel rows hold either recommended or recently watched channels, told apart only by their
     * title.
     */
    data class ChannelsRow(
        override val title: CharSequence,
        override val items: List<TvChannel>
    ) : Row<TvChannel>()

    data class EpisodesRow(
        override val title: CharSequence,
        override val items: List<TvShowEpisode>
    ) : Row<TvShowEpisode>()

    data class MoviesRow(
        override val title: CharSequence,
        override val items: List<VideoTitle>
    ) : Row<VideoTitle>()

    data class AppsRow(
        override val title: CharSequence,
        override val items: List<DeviceRepository.App>
    ) : Row<DeviceRepository.App>()

    data class TvShowsRow(
        override val title: CharSequence,
        override val items: List<TvShow>
    ) : Row<TvShow>()
}
