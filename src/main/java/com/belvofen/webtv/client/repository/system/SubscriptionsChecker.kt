/*
 * Keeps a shared set of listeners and, while any is registered, checks the customer's
 * subscriptions daily to warn when none is active or when all active ones are near expiry. The
 * first addCallback starts a single stream that reads subscriptions and config on each tick,
 * retries failures through RetryWithDelay and delivers results on the main thread. removeCallback
 * disposes that stream once the set empties.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit

object SubscriptionsChecker {

    private var disposable: Disposable? = null
    private val callbacks: MutableSet<Callback> = mutableSetOf()

    @Synchronized
    internal fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onNoActiveSubscriptions(voucherEnabled)
        }
    }

    @Synchronized
    internal fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onSubscriptionExpireSoon(subscription, voucherEnabled)
        }
    }

    @Synchronized
    fun addCallback(context: Context, callback: Callback) {
        // Duplicates return here, so they neither register twice nor start a second stream.
        if (!callbacks.add(callback)) {
            return
        }
        if (disposable != null) {
            return
        }
        // The context from the call that starts the stream is used for resources until that stream
        // is disposed.
        disposable = CustomerRepository
            .getInstance(context)
            .let { repository ->
                Observable.interval(0L, 1, TimeUnit.DAYS)
                    .switchMapSingle {
                        // The interval fires immediately, then daily; switchMapSingle drops an
                        // unfinished fetch when a new tick arrives.
                        Singles.zip(
                            repository.subscriptions.firstOrError(),
                            repository.config.firstOrError()
                        )
                    }
                    .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe { (list, config) ->
                val subscriptions = list.filter {
                    it.status == SubscriptionStatus.ACTIVE
                }
                // With expired notifications disabled, an empty list falls through, but the
                // expiring filter then yields nothing, so no callback fires.
                if (config.billing.notifications.expired.isEnabled && subscriptions.isEmpty()) {
                    onNoActiveSubscriptions(
                        context.resources.getBoolean(R.bool.voucher_enabled) ||
                                config.voucher.isEnabled
                    )
                    return@subscribe
                }
                // Sorted descending by expires, so first() is the one that ends last: with two
                // active subscriptions expiring in 2 and 4 days, both under the threshold, the
                // 4-day one is reported.
                val soonestSubscription = subscriptions.filter {
                    it.isExpiring(config.billing.notifications.expiring.threshold)
                }.sortedByDescending {
                    it.expires
                }
                // Notify only when every active subscription is about to expire
                if (config.billing.notifications.expiring.isEnabled &&
                    soonestSubscription.isNotEmpty() &&
                    soonestSubscription.size == subscriptions.size
                ) {
                    onSubscriptionExpireSoon(
                        subscription = soonestSubscription.first(),
                        voucherEnabled = context.resources.getBoolean(R.bool.voucher_enabled) ||
                                config.voucher.isEnabled
                    )
                }
            }
    }

    @Synchronized
    fun removeCallback(callback: Callback) {
        // Removing an unregistered callback still disposes the stream when the set is empty.
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            disposable?.dispose()
            disposable = null
        }
    }

    interface Callback {
        fun onNoActiveSubscriptions(voucherEnabled: Boolean)
        fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean)
    }
}
