/*
 * Checks whether the QR code sign-in method is available and exposes that result, any error and a
 * loading, content or error view state as LiveData. refresh sets LOADING, disposes the previous
 * request and subscribes again; success sets CONTENT and pushes the boolean, failure sets ERROR
 * and pushes the Throwable.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ManageAccountViewModel(app: Application) : AndroidViewModel(app) {

    private val authRepository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null

    private val mQrCodeAuthAvailable = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * No default value, so error emits nothing until the first failure.
     */
    private val mError: BehaviorSubject<Throwable> = BehaviorSubject.create()
    private val mViewState = BehaviorSubject.createDefault(MultiStateView.ViewState.LOADING)

    val hasQrAuthMethod: LiveData<Boolean> = mQrCodeAuthAvailable.distinctUntilChanged().toLiveData()
    val error = mError.distinctUntilChanged().toLiveData()
    /**
     * With LOADING at 0 ms and CONTENT at 100 ms, only CONTENT reaches observers, about 300 ms
     * after the last change, avoiding a loading flash.
     */
    val viewState = mViewState.debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged().toLiveData()

    init {
        refresh()
    }

    fun refresh() {
        mViewState.onNext(MultiStateView.ViewState.LOADING)
        // Disposing first keeps a slower earlier request from overwriting a newer result.
        disposable?.dispose()
        disposable = authRepository.hasQrCodeAuthMethod()
            .doOnError { mViewState.onNext(MultiStateView.ViewState.ERROR) }
            .doOnSuccess { mViewState.onNext(MultiStateView.ViewState.CONTENT) }
            .subscribeBy(
                onError = { mError.onNext(it) },
                onSuccess = { mQrCodeAuthAvailable.onNext(it) }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
