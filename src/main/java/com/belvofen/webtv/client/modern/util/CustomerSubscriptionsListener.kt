/*
 * Shows a warning while the app has live activities, when the customer has no active subscriptions
 * or has some about to expire. The first created activity starts watching two repository streams
 * on the main thread. Each emission closes the message currently open and may open a new one on
 * the most recently created activity. A count of created minus destroyed activities decides when
 * watching starts and when it stops; at zero, the subscriptions are disposed and the open message
 * is closed. The single shared closeable keeps at most one message open at a time.
 */
package com.belvofen.webtv.client.modern.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import java.io.Closeable
import java.text.SimpleDateFormat

class CustomerSubscriptionsListener(context: Context) :
    Application.ActivityLifecycleCallbacks {

    private val repository = CustomerRepository.getInstance(context)
    private val preferences = PreferencesRepository.getInstance(context)
    private val disposables = CompositeDisposable()

    /**
     * Created minus destroyed activities; watching starts when this goes from 0 to 1 and stops
     * when it falls back to 0.
     */
    private var runningActivitiesCount = 0
    /**
     * Most recently created activity, which hosts the messages. When it is destroyed it is not
     * replaced by an earlier activity, so emissions are ignored until another activity is created.
     */
    private var currentActivity: Activity? = null
    /**
     * Handle of the message now on screen; closing it dismisses that message.
     */
    private var closeable: Closeable? = null

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
        // The prefix decrement lowers the count before the test, so teardown runs only for the
        // last live activity: 2 → 1 returns, 1 → 0 tears down.
        if (--runningActivitiesCount > 0)
            return

        disposables.clear()
        closeable?.close()
        closeable = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        // Subscriptions are watched only once, when the first activity is created
        if (runningActivitiesCount++ > 0)
            return

        // Drops anything still held, so only one pair of stream subscriptions exists.
        disposables.clear()
        // Errors on this stream are swallowed and it ends without emitting, so no further
        // no-active-subscriptions messages appear after an error.
        disposables += repository.activeSubscriptions
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Function { _: Throwable -> Observable.empty<List<Subscription>>() })
            .subscribe { subscriptions ->
                val host = currentActivity ?: return@subscribe
                onNoActiveSubscriptions(
                    subscriptions,
                    host.getString(R.string.no_active_subscriptions),
                    host.getString(R.string.no_active_subscriptions_message)
                )
            }
        // Every emission, empty or not, reaches the handler, which closes the current message
        // first.
        disposables += repository.expiringSubscriptions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { subscriptions ->
                val host = currentActivity ?: return@subscribe
                onExpiringSubscriptions(
                    subscriptions,
                    host.getString(R.string.your_subscriptions_will_expire_soon),
                    subscriptions.asSequence()
                        .map {
                            // Uses the first product's title, or an empty string when there are no
                            // products, and the expiry in the default date-time format.
                            host.getString(
                                R.string.subscription_x_will_expire_on_x,
                                it.products.firstOrNull()?.title.orEmpty(),
                                SimpleDateFormat.getDateTimeInstance().format(it.expires)
                            )
                        }
                        .joinToString(separator = "\n")
                )
            }
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private fun onNoActiveSubscriptions(
        subscriptions: List<Subscription>,
        title: CharSequence,
        message: CharSequence,
    ) {
        // The handle is closed before the list is checked, so any emission removes the earlier
        // message, including one shown by the expiring stream.
        closeable?.close()
        closeable = null
        if (subscriptions.isEmpty()) {
            // With no activity to host it, nothing is shown and the handle stays null.
            closeable = showMessage(currentActivity ?: return, title, message)
        }
    }

    private fun onExpiringSubscriptions(
        subscriptions: List<Subscription>,
        title: CharSequence,
        message: CharSequence,
    ) {
        // This stream shares the handle with the other one, so an empty list here also dismisses a
        // no-active-subscriptions warning.
        closeable?.close()
        closeable = null
        if (subscriptions.isNotEmpty()) {
            closeable = showMessage(currentActivity ?: return, title, message)
        }
    }

    /**
     * The SIMPLE interface type gets the Modal and any other type gets a platform AlertDialog;
     * either result is stored by the callers as the Closeable.
     */
    private fun showMessage(activity: Activity, title: CharSequence, message: CharSequence) =
        if (preferences.uiType == PreferencesRepository.UiType.SIMPLE) {
            showNewMessage(activity, title, message)
        } else {
            showOldMessage(activity, title, message)
        }

    /**
     * The dialog's dismiss is wrapped as a Closeable. Activate opens account details when the host
     * is a FragmentActivity and otherwise does nothing.
     */
    private fun showOldMessage(activity: Activity, title: CharSequence, message: CharSequence) =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.activate) { _, _ ->
                (activity as? FragmentActivity)?.add(AccountDetailsFragment())
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
            .let { Closeable(it::dismiss) }

    /**
     * Modal in error colour, whose show() result serves as the handle; the positive button opens
     * account details on a FragmentActivity host.
     */
    private fun showNewMessage(activity: Activity, title: CharSequence, message: CharSequence) =
        Modal.Builder(activity)
            .setColorRes(R.color.color_error)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.open_subscriptions) {
                (activity as? FragmentActivity)?.add(AccountDetailsFragment())
            }
            .setNegativeButton(R.string.cancel)
            .show()
}
