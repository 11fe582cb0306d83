/*
 * Loads one customer subscription from the repository, exposes it alongside a screen State, and
 * can cancel it. setSubscriptionId has to run before cancelSubscription, because cancelling reads
 * the id from the loaded subscription LiveData. Results are delivered through postValue, so
 * observers get them later on the main thread, and the date label is derived from subscription
 * automatically.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat

class SubscriptionDetailsViewModel(
        app: Application
): BaseViewModel(app) {

    /**
     * Starts as Loading, so a view that observes before setSubscriptionId runs shows progress.
     */
    val state = MutableLiveData<State>(State.Loading())
    val subscription = MutableLiveData<Subscription>()

    private val repository = CustomerRepository.getInstance(app)
    /**
     * Fires once per cancel attempt: null means the cancel succeeded, and a Throwable carries the
     * failure.
     */
    val subscriptionCancelledEvent = LiveEvent<Throwable>()


    fun setSubscriptionId(id: String) {
        state.postValue(State.Loading())
        // The Error state holds a retry action that reruns this same load with the same id.
        disposeWhenCleared(
                repository.getSubscription(id)
                        .subscribeBy(
                                onError = { state.postValue(State.Error(it) { setSubscriptionId(id) }) },
                                onSuccess = {
                                    subscription.postValue(it)
                                    state.postValue(State.Content)
                                }
                        ), "subscription"
        )
    }


    fun cancelSubscription() {
        state.postValue(State.Loading())
        // If no subscription or id has been loaded, no request is made, and Loading is the only
        // value posted.
        subscription.value?.id?.let { subscriptionId ->
            disposeWhenCleared(
                    repository.cancelSubscription(subscriptionId)
                            .doFinally { state.postValue(State.Content) }
                            .subscribeBy(
                                    onError = subscriptionCancelledEvent::postValue,
                                    onComplete = { subscriptionCancelledEvent.postValue(null) }
                            ),
                    subscriptionId
            )
        }
    }


    /**
     * Recomputed on each subscription change. An expiry date takes precedence over a renewal date,
     * so a subscription with both shows the expires text, and one with neither gives a null label.
     */
    val subscriptionExpiresDateLabel = subscription.map {
        when {
            it?.expiresDate != null -> context.getString(
                    R.string.expires,
                    SimpleDateFormat.getDateInstance().format(it.expiresDate!!)
            )
            it?.renewsDate != null -> context.getString(
                    R.string.renews_on_x,
                    SimpleDateFormat.getDateInstance().format(it.renewsDate!!)
            )
            else -> null
        }
    }

}
