package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * View-model for subscription details page.
 *
 * Updates its states on successful actions or errors (see [ErrorState] and its subtypes).
 */
class SubscriptionDetailsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Stays null until setSubscriptionId is called.
     */
    private var subscriptionId: String? = null

    private val repository = CustomerRepository.getInstance(app)
    private val mSubscription = BehaviorSubject.create<Subscription>()
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val disposables = CompositeDisposable()

    private var subscriptionDisposable: Disposable? = null
    private var cancelSubscriptionDisposable: Disposable? = null
    private val subscriptionCancelledSubject = PublishSubject.create<Unit>()

    private val mCanCancelSubscription = BehaviorSubject.createDefault(false)

    /**
     * ContentState and LoadingState are singletons, so a repeat is dropped. ErrorState has no
     * equals, so each new error instance is still emitted.
     */
    val state = mState.distinctUntilChanged()
    val subscription = mSubscription.distinctUntilChanged()
    val canCancelSubscription = mCanCancelSubscription.distinctUntilChanged()

    /**
     * Action which is called when active subscription is successfully cancelled.
     */
    fun onSubscriptionCancelled(action: () -> Unit) {
        // Each call adds another subscriber, and every registered action runs. They are removed
        // only in onCleared.
        disposables += subscriptionCancelledSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action() }
    }

    /**
     * Makes current state a content-state.
     */
    fun showContent() {
        mState.onNext(ContentState)
    }

    /**
     * Starts sync of subscription with given [id], combined with the current config.
     *
     * @see CustomerRepository.getSubscription
     */
    fun setSubscriptionId(id: String) {
        subscriptionId = id
        mState.onNext(LoadingState)

        // Sync is kept live until new id is passed or view-model is cleared.
        subscriptionDisposable?.dispose()
        // combineLatest emits only after both the subscription and the config have emitted. Every
        // later config emission republishes the subscription and ContentState. No scheduler is
        // applied, so the subjects emit on whatever thread the repository uses.
        subscriptionDisposable = Observables.combineLatest(
                repository.getSubscription(id).toObservable(),
                repository.getConfig())
                .subscribeBy(
                        onError = { mState.onNext(ErrorState(it)) },
                        onNext = {
                            mSubscription.onNext(it.first)
                            mCanCancelSubscription.onNext(it.second.billing.isEnabled)
                            mState.onNext(ContentState)
                        }
                )
    }

    /**
     * Cancels subscription with id set by [setSubscriptionId].
     */
    fun cancelSubscription() {
        // Does nothing until setSubscriptionId has been called.
        val subscriptionId = subscriptionId ?: return

        mState.onNext(LoadingState)

        // Call appropriate repository method to cancel active subscription
        cancelSubscriptionDisposable?.dispose()
        cancelSubscriptionDisposable = repository.cancelSubscription(subscriptionId)
                .subscribeBy(
                        onError = { mState.onNext(CancelSubscriptionErrorState(it)) },
                        onComplete = {
                            subscriptionCancelledSubject.onNext(Unit)
                            mState.onNext(ContentState)
                        }
                )
    }

    /**
     * The two single disposables are not in disposables, so each has to be disposed on its own.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptionDisposable?.dispose()
        cancelSubscriptionDisposable?.dispose()
        disposables.clear()
    }

    interface State
    object LoadingState : State
    object ContentState : State
    open class ErrorState(val error: Throwable) : State
    /**
     * This is also an ErrorState, so a check for the subtype has to come before a check for
     * ErrorState.
     */
    class CancelSubscriptionErrorState(error: Throwable) : ErrorState(error)
}
