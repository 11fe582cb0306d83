/*
 * View model for the main screen that combines the customer, promotions and TV channel streams and
 * derives the menu items the customer may see. It publishes state, menu, promos and a
 * no-subscriptions flag as LiveData. onRefresh, run from init, sets loading, drops the previous
 * subscription and subscribes again. On an error it pushes an empty menu and the error into
 * promos, then retries after a delay. The menu and promo subjects feed deduplicated streams that
 * both the LiveData and the warning flag read.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = CustomerRepository.getInstance(app)
    private val promoRepository = PromosRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    /**
     * Starts as LoadingState so the first observer sees loading before any data arrives.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val mMenu = BehaviorSubject.create<List<MenuItemType>>()
    private val mPromos = BehaviorSubject.create<List<Any>>()

    private val tvRepository = TvRepository.getInstance(app)

    private val mCustomer = MutableLiveData<Customer>()

    val customer: LiveData<Customer> = mCustomer
    val currentProfile: LiveData<Profile?> = repository.currentProfile
        .toLiveData()
        .map { it.orElse(null) }

    private val menuList: Observable<List<MenuItemType>> =
        mMenu.distinctUntilChanged { list -> list.joinToString("") }
    private val promosList: Observable<List<Any>> =
        mPromos.distinctUntilChanged { items ->
            items
                .map {
                    // Each item maps to a key: errors by class name, promos by title, description
                    // and image paths, others by toString. Two error lists with the same exception
                    // class therefore count as unchanged.
                    when(it) {
                        is Throwable -> it::class.java.simpleName
                        is Promo -> it.run {
                            title + description + backgrounds.joinToString("") { it.path }.trim() + images.joinToString("") { it.path }.trim()
                        }
                        else -> it.toString()
                    }
                }
                .joinToString("")
                .trim()
        }

    /**
     * Drops repeated states and emits only after 300 ms without change, so a quick
     * loading-then-content switch shows only content.
     */
    val state = mState.distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS).toLiveData()
    val menu: LiveData<List<MenuItemType>> = menuList.toLiveData()
    val promos: LiveData<List<Any>> = promosList.toLiveData()
    val connectionType: LiveData<DeviceRepository.NetworkType> =
        deviceRepository.connectionType.toLiveData()
    /**
     * True only when promos hold no error and the menu has none of TV channels, movies, TV shows
     * or radio. It emits only after both lists have a value.
     */
    val shouldShowNoSubscriptionsWarning: LiveData<Boolean> =
        Observable.combineLatest(
            promosList,
            menuList,
            BiFunction<List<Any>, List<MenuItemType>, Boolean> { promos, menu ->
                promos.none { it is Throwable } && menu.none {
                    it == MenuItemType.TV_CHANNELS || it == MenuItemType.MOVIES ||
                        it == MenuItemType.TV_SHOWS || it == MenuItemType.RADIO
                }
            }
        ).toLiveData()

    init {
        onRefresh()
    }

    fun onRefresh() {
        val resources = getApplication<Application>().applicationContext.resources

        mState.onNext(LoadingState)
        // Disposes the previous combined subscription before subscribing again, so repeated
        // refreshes keep one live stream.
        disposables.clear()
        disposables += Observables
            .combineLatest(
                repository.customer,
                promoRepository.promotions,
                tvRepository.tvChannels
            )
            .doOnError {
                // On an error the screen leaves loading with an empty menu and the error as the
                // only promo item. retryWhen then resubscribes as RetryWithDelay allows.
                mMenu.onNext(emptyList())
                mPromos.onNext(listOf(it))
                mState.onNext(ContentState)
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe {
                // postValue lets this update come from any thread.
                mCustomer.postValue(it.first)

                val items = mutableListOf<MenuItemType>()

                if (it.first.tvChannelsAvailable()) items.add(MenuItemType.TV_CHANNELS)
                if (it.first.moviesAvailable()) items.add(MenuItemType.MOVIES)
                if (it.first.tvShowsAvailable()) items.add(MenuItemType.TV_SHOWS)
                if (it.first.radioAvailable()) items.add(MenuItemType.RADIO)

                // Favorites is added whatever the customer's subscriptions are.
                items.add(MenuItemType.FAVORITES)

                // Apps appears only on a launcher device whose resources do not select the system
                // launcher and whose customer has apps available.
                if (DeviceRepository.isLauncher() && !resources.getBoolean(R.bool.use_system_launcher) && it.first.appsAvailable()) items.add(
                    MenuItemType.APPS
                )

                mMenu.onNext(items)
                mPromos.onNext(it.second)
                mState.onNext(ContentState)

            }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


    /**
     * Wraps a MultiStateView view state. LoadingState and ContentState are the two states this
     * model emits.
     */
    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    object ContentState : State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }
}
