/*
 * Signs in with a user name and password, publishing a loading flag and passing failures to a
 * callback that the view registers. logIn sets loading, drops any earlier attempt, and handles the
 * result on the main thread. On failure it clears loading and calls the handler; on success it
 * clears loading and stores an Account built from the result.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class PasswordAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Defaults to a no-op, so failures before onError is called go unreported; only the most
     * recent handler is kept.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    /**
     * Two logIn calls in a row emit true just once.
     */
    private val isLoadingStream = isLoadingSubject.distinctUntilChanged()

    fun isLoading(): Observable<Boolean> = isLoadingStream

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logIn(userName: String, password: String) {
        isLoadingSubject.onNext(true)
        // Cancels an unfinished attempt so only the latest one updates loading and the stored
        // account.
        disposables.clear()
        disposables += repository.logInWithPassword(userName, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onSuccess = {
                isLoadingSubject.onNext(false)
                Account.set(getApplication(), Account(it))
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
