/*
 * Loads the home screen by merging nine repository streams with combineLatest and spreading each
 * combined result over separate LiveData fields for promos, ticker text, menu, channels, movies,
 * TV shows, radio and apps. Each refresh drops the earlier pipeline, emits LoadingState, and then,
 * for every combination, hides sections the customer lacks, builds the menu and emits
 * ContentState. On failure it posts a short fallback menu, emits ErrorState, keeps an
 * installed-apps feed alive when running as launcher, and resubscribes the whole combination
 * through RetryWithDelay. The callback also records firstChannel and firstStation for callers.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.pm.ApplicationInfo

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.model.data.MainMenuItemsCollection
import com.belvofen.webtv.client.future.util.fromHtml
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val promosRepository = PromosRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)

    /**
     * Holds only the combined pipeline; refresh clears it before subscribing again, and onCleared
     * clears it at the end.
     */
    private val disposables = CompositeDisposable()

    /**
     * Backing fields are written with postValue, which accepts calls from any thread the
     * repository streams emit on.
     */
    private val mPromos = MutableLiveData<List<Promo>>()
    private val mTickerText = MutableLiveData<CharSequence>()
    private val mMenu = MutableLiveData<List<MenuItemType>>()
    private val mChannels = MutableLiveData<List<TvChannel>>()
    private val mMovies = MutableLiveData<List<VideoTitle>>()
    private val mTvShows = MutableLiveData<List<TvShow>>()
    private val mRadioStations = MutableLiveData<List<RadioChannel>>()
    private val mApps = MutableLiveData<List<ApplicationInfo>>()

    /**
     * Starts with LoadingState, so a new observer sees loading at once; distinctUntilChanged on
     * state hides the repeat when refresh emits LoadingState while already loading.
     */
    internal val mState = BehaviorSubject.createDefault<State>(LoadingState)
    val state = mState.distinctUntilChanged().toLiveData()

    val promos: LiveData<List<Promo>> = mPromos
    val tickerText: LiveData<CharSequence> = mTickerText
    val menu: LiveData<List<MenuItemType>> = mMenu
    val channels: LiveData<List<TvChannel>> = mChannels
    val movies: LiveData<List<VideoTitle>> = mMovies
    val tvShows: LiveData<List<TvShow>> = mTvShows
    val radioStations: LiveData<List<RadioChannel>> = mRadioStations
    val apps: LiveData<List<ApplicationInfo>> = mApps

    /**
     * Loading starts as soon as the view model is constructed, with no call needed from the
     * screen.
     */
    init {
        refresh()
    }

    fun refresh() {
        val context = getApplication<Application>().applicationContext
        val customer = customerRepository.customer
        val promos = promosRepository.promotions
        val ticker = promosRepository.ticker
        // When the resource flag is true, the same tvChannels stream fills both the recommended
        // and the all-channels slots of the combination.
        val recommendedChannels = if (context.resources.getBoolean(R.bool.replace_recommended_channels_with_all)) {
            tvRepository.tvChannels
        } else {
            tvRepository.recommendedChannels
        }
        // Used only to pick firstChannel, so the first channel comes from the full list even when
        // recommended channels are shown.
        val allChannels = tvRepository.tvChannels
        val recommendedMovies = moviesRepository.getRecommendedMovies()
        val recommendedTvShows = tvShowsRepository.getRecommendedTvShows()
        val radioStations = radioRepository.radioChannels
        val installedApps = deviceRepository.getInstalledApps(false)
        // Ticker items are separated by 20 en spaces
        val separator = List(20) { "\u2002" }.joinToString("")

        // clear, unlike dispose, leaves the container usable, and stops the old pipeline from
        // posting alongside the new one.
        disposables.clear()
        mState.onNext(LoadingState)
        // Emits only after each of the nine sources has produced a value, then again whenever any
        // one changes; the lambda returns Unit and works purely by side effects.
        disposables += Observables.combineLatest(customer, promos, ticker, recommendedChannels, allChannels, recommendedMovies, recommendedTvShows, radioStations, installedApps) {  serverResponse: Customer,
                                                                                                                                                                                         promos: List<Promo>,
                                                                                                                                                                                         ticker: List<Promo>,
                                                                                                                                                                                         channels: List<TvChannel>,
                                                                                                                                                                                         channelsAll: List<TvChannel>,
                                                                                                                                                                                         movies: List<VideoTitle>,
                                                                                                                                                                                         tvShows: List<TvShow>,
                                                                                                                                                                                         radioStations: List<RadioChannel>,
                                                                                                                                                                                         installedApps: List<ApplicationInfo> ->
            val available = serverResponse.tvChannelsAvailable()
            val moviesAvailable = serverResponse.moviesAvailable()
            val tvShowsAvailable = serverResponse.tvShowsAvailable()
            // Apps need the customer flag, launcher mode and use_system_launcher being false; for
            // example a launcher build with use_system_launcher true gets an empty app list.
            val appsAvailable = serverResponse.appsAvailable() && DeviceRepository.isLauncher() && !context.resources.getBoolean(R.bool.use_system_launcher)
            val radio = serverResponse.radioAvailable()
            mPromos.postValue(promos)
            // Set from the full list even when TV channels are unavailable; null if the list is
            // empty.
            firstChannel = channelsAll.firstOrNull()
            firstStation = radioStations.firstOrNull()
            // Titles "A" and "B" give "A", then twenty en spaces, then "B", parsed as HTML; an
            // empty ticker list gives an empty string.
            mTickerText.postValue(ticker.joinToString(separator = separator, transform = { it.title }).fromHtml())
            mChannels.postValue(if (available) channels else emptyList())
            mRadioStations.postValue(if (radio) radioStations else emptyList())
            mMovies.postValue(if (moviesAvailable) movies else emptyList())
            mTvShows.postValue(if (tvShowsAvailable) tvShows else emptyList())
            mApps.postValue(if (appsAvailable) installedApps else emptyList())
            // Menu order is fixed: TV, movies, TV shows, radio, recordings, EPG, then the items
            // from MainMenuItemsCollection; EPG follows the TV channel flag.
            val menu = mutableListOf<MenuItemType>().apply {
                if (available) add(MenuItemType.TV_CHANNELS)
                if (moviesAvailable) add(MenuItemType.MOVIES)
                if (tvShowsAvailable) add(MenuItemType.TV_SHOWS)
                if (radio) add(MenuItemType.RADIO)
                if (serverResponse.npvrAvailable()) add(MenuItemType.RECORDINGS)
                if (available) add(MenuItemType.EPG)
                addAll(MainMenuItemsCollection(context))
            }
            mMenu.postValue(menu)
            // Once content arrives, any apps feed started by an earlier error is stopped, since
            // mApps is now posted from the combination.
            mState.onNext(ContentState)
            appsDisposable?.dispose()
            appsDisposable = null
        }
            .doOnError {
                // Fall back to a minimal menu and keep showing installed apps while retrying
                mMenu.postValue(listOf(MenuItemType.SUPPORT, MenuItemType.SETTINGS, MenuItemType.ABOUT))
                // The error is still passed on after this, so retryWhen can resubscribe all
                // sources.
                mState.onNext(ErrorState(it))
                appsDisposable?.dispose()
                // Same launcher test as for appsAvailable but without the customer flag, which is
                // unknown here; the previous feed is disposed first, so repeated errors leave one
                // feed.
                appsDisposable = if (DeviceRepository.isLauncher() && !context.resources.getBoolean(R.bool.use_system_launcher)) {
                    deviceRepository.getInstalledApps(false)
                        .subscribe { mApps.postValue(it) }
                } else {
                    // Outside launcher mode the apps row is emptied instead.
                    mApps.postValue(emptyList())
                    null
                }
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Null until the first combination arrives or when the all-channels list is empty; only this
     * class writes it.
     */
    var firstChannel: TvChannel? = null
        private set

    var firstStation: RadioChannel? = null
        private set

    /**
     * Kept outside disposables, so refresh does not stop it; it is disposed on the next success,
     * the next error or onCleared.
     */
    private var appsDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        appsDisposable?.dispose()
        appsDisposable = null
    }

    /**
     * LoadingState and ContentState are singletons and ErrorState compares its Throwable, which is
     * what distinctUntilChanged on state relies on.
     */
    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State
}
