/*
 * Fetches the data for signing in on another device and exposes it to the UI as LiveData: a URL, a
 * per-second countdown, a code-valid flag, a loading/error/content state and the last error.
 * Everything is driven by refresh(). It publishes LoadingState and cancels any earlier request. On
 * success it feeds the expiry into mTimeout and the uri into mUrl. The countdown and validity
 * streams are both derived from mTimeout. The first refresh runs at construction, and onCleared
 * cancels whatever request is still pending.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class LogInOnOtherDeviceViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Wraps a MultiStateView view state so the UI can pick its layout from a single value.
     */
    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    object ErrorState : State {
        override val viewState = MultiStateView.ViewState.ERROR
    }

    object ContentState : State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    private val repository = AuthRepository.getInstance(app)
    private val mTimeout = BehaviorSubject.create<Long>()
    private val mUrl = BehaviorSubject.create<String>()
    private val mError = BehaviorSubject.create<Throwable>()
    /**
     * Starts at LoadingState so the first observer sees loading before any response arrives.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private var requestDisposable: Disposable? = null

    // Counts down once per second from the latest timeout until it reaches zero.
    private val mTimeLeft: Observable<Long> = mTimeout.switchMap { time ->
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { time - it }
            .takeUntil { it == 0L }
    }

    /**
     * Each new timeout restarts the countdown, because switchMap drops the previous interval. For
     * expiresIn 3 it emits 3, 2, 1, 0 one second apart, and takeUntil lets the 0 through before
     * completing.
     */
    val timeLeft: LiveData<Long> = mTimeLeft.toLiveData()
    /**
     * True while more than zero seconds remain; distinctUntilChanged passes on only the flips,
     * such as true to false at expiry.
     */
    private val codeValid: LiveData<Boolean> =
        mTimeLeft.map { it > 0L }.distinctUntilChanged().toLiveData()

    val url: LiveData<String> = mUrl.distinctUntilChanged().toLiveData()
    /**
     * A state held for under 300 ms is never delivered, so a response arriving within 300 ms shows
     * Content without a Loading flash.
     */
    val state: LiveData<State> =
        mState.distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS).toLiveData()
    val error: LiveData<Throwable> = mError.distinctUntilChanged().toLiveData()

    init {
        refresh()
    }

    fun isCodeValid(): LiveData<Boolean> = codeValid

    fun refresh() {
        mState.onNext(LoadingState)
        // Cancelling the older request stops a late response from overwriting the url and timeout
        // of the newer one.
        requestDisposable?.dispose()
        requestDisposable = repository.getAuthDataForOtherDevice()
            .doOnError { mState.onNext(ErrorState) }
            .doOnSuccess { mState.onNext(ContentState) }.subscribeBy(
                onSuccess = {
                    mTimeout.onNext(it.expiresIn)
                    mUrl.onNext(it.uri)
                },
                onError = mError::onNext
            )
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposable?.dispose()
    }

}
