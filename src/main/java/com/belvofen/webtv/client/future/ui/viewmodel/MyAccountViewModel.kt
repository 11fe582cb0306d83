/*
 * Drives an account screen: load combines the customer, the active subscriptions and whether the
 * "QR_CODE" auth method exists, then publishes each piece and a derived menu of options through
 * LiveData. logOut runs a separate repository call. Both flows report progress through the shared
 * state LiveData, going from Loading to Content, or to an Error that carries the same method as
 * its action. Each flow keeps its own Disposable, which is replaced on every call and released in
 * onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class MyAccountViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Menu entries the screen can show; each object fixes its icon and title resources, and load
     * decides which of them appear.
     */
    sealed class Option(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int) {
        object ManageSubscription :
            Option(
                R.drawable.ic_settings_gear_solid, R.string.manage_subscription
            )

        object LogInOnOtherDevices :
            Option(
                R.drawable.ic_mobile, R.string.login_on_other_devices
            )

        object LogOut : Option(R.drawable.ic_sign_out, R.string.logout)
    }


    private val customerRepository: CustomerRepository =
        CustomerRepository.getInstance(app)
    private val authRepository: AuthRepository =
        AuthRepository.getInstance(app)
    private var disposable: Disposable? = null
    private var logOutDisposable: Disposable? = null


    val state = MutableLiveData<ViewState>()

    val customer = MutableLiveData<Customer>()
    val options = MutableLiveData<List<Option>>()
    val subscriptions = MutableLiveData<List<Subscription>>()

    init {
        load()
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        logOutDisposable?.dispose()
        logOutDisposable = null
    }

    fun logOut() {
        state.postValue(ViewState.Loading())

        // Disposing the earlier log-out subscription first keeps at most one request running when
        // the method is called again, including from the error's action.
        logOutDisposable?.dispose()
        logOutDisposable = authRepository
            .logOut()
            .subscribeBy(
                onComplete = {
                    state.postValue(ViewState.Content)
                },
                onError = {
                    state.postValue(
                        ViewState.Error(
                            getContext(), it, R.string.back,
                            ::logOut
                        )
                    )
                }
            )
    }

    fun load() {
        state.postValue(ViewState.Loading())

        disposable?.dispose()
        // combineLatest posts nothing until all three sources have emitted at least once; after
        // that, every new emission from any source recomputes and reposts all the values.
        disposable = Observable
            .combineLatest(
                customerRepository.customer,
                customerRepository.activeSubscriptions,
                authRepository.hasAuthMethod("QR_CODE").toObservable(),
                Function3 { customer: Customer, subscriptions: List<Subscription>, hasQrCode: Boolean ->
                    this.customer.postValue(customer)
                    this.subscriptions.postValue(subscriptions)

                    // The option order is fixed as listed. For example, one active subscription,
                    // no QR code and log_out_available true gives ManageSubscription then LogOut,
                    // while zero or two subscriptions drop ManageSubscription.
                    options.postValue(
                        listOfNotNull(
                            if (subscriptions.size == 1) Option.ManageSubscription else null,
                            if (hasQrCode) Option.LogInOnOtherDevices else null,
                            if (getContext().resources.getBoolean(R.bool.log_out_available)) Option.LogOut else null
                        )
                    )

                    state.postValue(ViewState.Content)
                }
            )
            .doOnError {
                // The Error state is posted before retryWhen hands the error to RetryWithDelay,
                // which decides whether to resubscribe to the whole combined stream.
                state.postValue(
                    ViewState.Error(
                        getContext(), it, R.string.retry,
                        ::load
                    )
                )
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }
}
