/*
 * Fetches the available sign-in and sign-up methods as soon as the view model is created, splits
 * them by type into two LiveData lists, and publishes a matching screen state. load() pushes a
 * state into a BehaviorSubject and then subscribes to the repository. An error becomes an Error
 * state with a retry that calls load() again. Each emission of methods becomes Content. viewState
 * maps that subject into LiveData and adds a delayed variant of Loading that offers help actions.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AuthViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the current repository subscription so a repeated load() or onCleared can cancel it.
     */
    private var loadMethodsDisposable: Disposable? = null

    val signInMethods = MutableLiveData<List<SignInMethod>>()
    val signUpMethods = MutableLiveData<List<SignUpMethod>>()

    private val repository = AuthRepository.getInstance(app)

    val supportPressedEvent = LiveEvent<Unit>()

    private val supportAction = ViewState.Action(
        titleResId = R.string.support,
        onClick = { supportPressedEvent.postValue(Unit) }
    )

    /**
     * The new-task flag lets the intent start from a context that is not an Activity. runCatching
     * turns any exception from startActivity, such as no handler for the intent, into a toast.
     */
    private val settingsAction = ViewState.Action(
        titleResId = R.string.settings,
        onClick = {
            runCatching {
                val intent = Intent(Settings.ACTION_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }.onFailure {
                context.toast(R.string.unable_to_open_this_setting)
            }
        }
    )

    /**
     * Keeps the latest state, so the LiveData subscriber gets it at once when it attaches.
     */
    private val mViewState = BehaviorSubject.create<ViewState>()

    // While loading takes more than 10 seconds, offer the settings and support actions
    val viewState: LiveData<ViewState> = mViewState.switchMap { state ->
        if (state is ViewState.Loading) {
            // switchMap drops the previous inner stream whenever a new state arrives, so a Content
            // or Error pushed before 10 seconds cancels the pending timer.
            Observable.merge(
                Observable.just(state),
                Observable.timer(10, TimeUnit.SECONDS)
                    .map {
                        ViewState.Loading(actions = listOf(
                            settingsAction,
                            supportAction
                        ))
                    }
            )
        } else Observable.just(state)
    }.toLiveData()

    /**
     * Loading is pushed before subscribing so its timer runs during the request. The previous
     * subscription is disposed so an older request cannot overwrite the newer results.
     */
    fun load() {
        mViewState.onNext(ViewState.Loading())
        loadMethodsDisposable?.dispose()
        loadMethodsDisposable = repository.authMethods.subscribeBy(
            onError = {
                mViewState.onNext(ViewState.Error(
                    context,
                    it,
                    0,
                    { load() },
                    listOf(
                        supportAction,
                        settingsAction
                    )
                ))
            },
            onNext = { authMethods ->
                signInMethods.postValue(authMethods.filterIsInstance<SignInMethod>())
                signUpMethods.postValue(authMethods.filterIsInstance<SignUpMethod>())
                mViewState.onNext(ViewState.Content)
            }
        )
    }

    /**
     * Loading starts when the view model is constructed, with no call needed from the UI.
     */
    init {
        load()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops repository callbacks from posting into LiveData after the owner is gone.
        loadMethodsDisposable?.dispose()
        loadMethodsDisposable = null
    }
}
