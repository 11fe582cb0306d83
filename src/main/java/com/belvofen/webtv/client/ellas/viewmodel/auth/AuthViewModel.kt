/*
 * Loads the available authentication methods and exposes them to the UI as sign-in or sign-up
 * options, with a loading, content or error state alongside. The repository stream fills
 * authMethods, two mapped LiveData split that list by subtype, and options follows isSignIn to
 * pick one of them, so switching mode changes the list without reloading. On error the state
 * offers a retry that runs load again and an action that opens the device settings.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.rxkotlin.subscribeBy

class AuthViewModel(app: Application) : BaseViewModel(app) {
    val state = MutableLiveData<State>()
    val authMethods = MutableLiveData<List<AuthMethod>>()
    /**
     * Keeps only SignInMethod entries, so a list that holds none gives an empty list rather than
     * null.
     */
    val signInMethods: LiveData<List<SignInMethod>> = authMethods.map { list ->
        list.filterIsInstance<SignInMethod>()
    }
    val signUpMethods: LiveData<List<SignUpMethod>> = authMethods.map { list ->
        list.filterIsInstance<SignUpMethod>()
    }
    private val authRepository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    /**
     * Starts as true, so options shows the sign-in methods until toggleMode flips it.
     */
    val isSignIn = MutableLiveData(true)
    val options: LiveData<out List<AuthMethod>> = isSignIn.switchMap { isSignIn ->
        if (isSignIn) signInMethods else signUpMethods
    }

    init {
        load()
    }

    /**
     * A null mode counts as sign-in, so a toggle from null switches to sign-up.
     */
    fun toggleMode() {
        // The value is set at once on the main thread, so each toggle reads the latest mode.
        isSignIn.value = !(this.isSignIn.value ?: true)
    }

    fun load() {
        state.postValue(State.Loading())

        // The function reference keys the subscription, so a new load replaces the previous one
        disposeWhenCleared(authRepository.authMethods.subscribeBy(onNext = {
            authMethods.postValue(it)
            state.postValue(State.Content)
        }, onError = {
            state.postValue(
                State.Error(
                    it, arrayOf(State.Action(FutureUtils.getContext(this@AuthViewModel).getText(R.string.settings)) {
                        deviceRepository.openDeviceSettings()
                    })
                ) { load() }
            )
        }), ::load)
    }
}
