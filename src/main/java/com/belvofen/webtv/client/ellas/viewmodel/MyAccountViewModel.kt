/*
 * Shows an account screen with two tabs: the selected screen type sits in a BehaviorSubject, and
 * switchMap turns it into content, so switching tabs drops the work of the previous one. Each
 * switch posts Loading to state, then Content after every emitted screen, or Error with reload as
 * the retry. The subscriptions tab merges the customer and active subscriptions into one list. The
 * login tab fetches a URL for another device, counts its lifetime down each second and fetches a
 * new one when it runs out.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class MyAccountViewModel(app: Application) : BaseViewModel(app) {

    sealed class Screen {
        data class ManageSubscriptions(val items: List<Serializable>) : Screen()
        data class LogInOnOtherDevices(
            val url: String,
            val ttl: Int
        ) : Screen()
    }

    // UI state
    val state = MutableLiveData<State>()

    // Current screen
    private val mScreenClass = BehaviorSubject.createDefault<KClass<out Screen>>(Screen.ManageSubscriptions::class)

    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)

    val screen: LiveData<Screen> = mScreenClass
        .doOnNext { state.postValue(State.Loading()) }
        .switchMap {
            // Loader errors are posted and replaced by an empty stream inside switchMap, so the
            // outer stream stays alive for a later reload or tab change; the outer handlers cover
            // only a throw from this when itself.
            when (it) {
                Screen.ManageSubscriptions::class -> loadSubscriptions()
                Screen.LogInOnOtherDevices::class -> loadLoginUrl()
                else -> throw IllegalArgumentException("Invalid screen class: $it")
            }
                .ofType(Screen::class.java)
                .doOnError { e -> state.postValue(State.Error(e, ::reload)) }
                .onErrorResumeNext(Observable.empty())
        }
        .doAfterNext { state.postValue(State.Content) }
        .doOnError { state.postValue(State.Error(it, ::reload)) }
        .onErrorResumeNext(Observable.empty())
        .toLiveData()

    // Position of the current screen
    val screenNumber: LiveData<Int> = screen.map {
        when (it) {
            is Screen.ManageSubscriptions -> 0
            is Screen.LogInOnOtherDevices -> 1
        }
    }

    //==================
    // Landing actions
    //==================

    fun reload() = mScreenClass.onNext(mScreenClass.value ?: Screen.ManageSubscriptions::class)

    /**
     * No callbacks are attached, so the result of logging out is not reported through state; the
     * subscription is kept only so it is disposed with the view model.
     */
    fun logOut() {
        disposeWhenCleared(authRepository.logOut().subscribe())
    }

    //====================
    // Subscriptions tab
    //====================

    private fun loadSubscriptions(): Observable<Screen.ManageSubscriptions> =
        Observables.combineLatest(
            customerRepository.customer,
            customerRepository.activeSubscriptions
        ) { customer, subscriptions ->
            listOfNotNull(
                customer,
                if (subscriptions.isNotEmpty()) SubscriptionDetailsHeader else null
            ) + subscriptions
        }
            .map(Screen::ManageSubscriptions)

    /**
     * Marker placed just before the subscriptions, only when there is at least one: a customer
     * with two subscriptions gives [customer, header, s1, s2], and a customer with none gives
     * [customer].
     */
    object SubscriptionDetailsHeader : Serializable

    //=====================
    // Login on other dev.
    //=====================

    private val subscriptionsUpdater = BehaviorSubject.createDefault(Unit)

    /**
     * Each emission of subscriptionsUpdater starts a fresh request, and switchMap cancels a
     * request still pending; the countdown that ends emits on the updater again, so the URL renews
     * itself for as long as this screen is subscribed.
     */
    private fun loadLoginUrl(): Observable<Screen.LogInOnOtherDevices> =
        subscriptionsUpdater
            .switchMap {
                authRepository.getAuthDataForOtherDevice()
                    .toObservable()
            }
            .switchMap { response ->
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .takeWhile { it < response.expiresIn }
                    .map {
                        // With expiresIn 3, the interval ticks are 0, 1 and 2 before takeWhile
                        // stops, giving ttl 3, 2 and 1; completion then triggers the next fetch.
                        Screen.LogInOnOtherDevices(
                            url = response.uri,
                            ttl = response.expiresIn.toInt() - it.toInt()
                        )
                    }
                    .doOnComplete { subscriptionsUpdater.onNext(Unit) }
            }

    //=========
    // Actions
    //=========

    fun showManageSubscriptions() {
        // Skips a repeat so selecting the current tab does not reload it, whereas reload()
        // re-emits the same class on purpose.
        if (mScreenClass.value == Screen.ManageSubscriptions::class) return
        mScreenClass.onNext(Screen.ManageSubscriptions::class)
    }

    fun showLogInOnOtherDevices() {
        if (mScreenClass.value == Screen.LogInOnOtherDevices::class) return
        mScreenClass.onNext(Screen.LogInOnOtherDevices::class)
    }
}
