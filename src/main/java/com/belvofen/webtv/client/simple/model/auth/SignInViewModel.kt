/*
 * Loads the available authentication methods and exposes them, together with a loading flag and an
 * error channel, on the main thread. onRefresh sets loading, cancels the previous load and
 * subscribes to the repository's authMethods. Certificate errors are reported as they happen and
 * retried; any other error ends the load and is reported once. Views attach through isLoading,
 * authMethods, setErrorHandler and onLoadingChange, and onCleared disposes every subscription.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SignInViewModel(app: Application) : AndroidViewModel(app) {

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private var errorDisposable: Disposable? = null
    private val authMethodsSubject = BehaviorSubject.create<List<AuthMethod>>()
    /**
     * A PublishSubject does not replay, so errors emitted before setErrorHandler are lost, unlike
     * the BehaviorSubjects that hand new subscribers their latest value.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private val authRepository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val isLoadingDisposables = CompositeDisposable()
    private val isLoadingStream =
        isLoadingSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    private val authMethodsStream =
        authMethodsSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    fun isLoading(): Observable<Boolean> = isLoadingStream

    val authMethods: Observable<List<AuthMethod>> = authMethodsStream

    /**
     * Only one handler is active at a time, because the previous subscription is disposed first.
     */
    fun setErrorHandler(onError: (Throwable) -> Unit) {
        errorDisposable?.dispose()
        errorDisposable = errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onError(it) }
    }

    /**
     * Each call adds another subscription, and all of them stay live until onCleared.
     */
    fun onLoadingChange(onChange: (Boolean) -> Unit) {
        isLoadingDisposables += isLoadingStream.subscribe { onChange(it) }
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        disposables.clear()
        // A certificate error is reported by doOnError and then retried, up to 10 retries. On the
        // eleventh certificate failure onError clears loading without reporting it again. Any
        // other error skips doOnError and the retry, and onError reports it once. Each onNext
        // clears loading.
        disposables += authRepository.authMethods
            .doOnError { if (it.isCertificateNotValidError) errorSubject.onNext(it) }
            // Only certificate errors are retried
            .retry(10) { it.isCertificateNotValidError }
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                if (!it.isCertificateNotValidError) errorSubject.onNext(it)
            }, onNext = {
                isLoadingSubject.onNext(false)
                authMethodsSubject.onNext(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        isLoadingDisposables.clear()
        errorDisposable?.dispose()
        errorDisposable = null
    }

}
