/*
 * Holds the email sign-up form as LiveData fields, derives validity flags from them, and sends the
 * sign-up request through AuthRepository. The city list is fetched at construction, and its
 * progress or failure goes to state, whose Error receives loadCities as a retry callback. A
 * successful sign-up is stored as the current Account, while failures go to onError.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class RegisterEmailViewModel(app: Application) : BaseViewModel(app) {
    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    val city = MutableLiveData<City?>(null)

    private val authRepository = AuthRepository.getInstance(app)

    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    val cities = MutableLiveData<List<City>>()

    val state = MutableLiveData<State>()

    /**
     * state and authRepository must stay declared above this block: initializers and init run in
     * source order, so loadCities would otherwise use them before they are set.
     */
    init {
        loadCities()
    }

    val isEmailValid =
        email.map { FutureUtils.isEmail(it) }

    // Pairs password and confirmation once both have a value
    val isPasswordValid =
        MediatorLiveData<Pair<String, String>>().also {
            // Both fields start as "", so the other value is already present and each change
            // yields a fresh pair.
            it.addSource(password) { pass ->
                val confPass = confirmPassword.value ?: return@addSource
                it.value = pass to confPass
            }
            it.addSource(confirmPassword) { confPass ->
                val pass = password.value ?: return@addSource
                it.value = pass to confPass
            }
        }.map {
            // Example: ("abc","abc") gives true; ("abc","abd") or ("  ","  ") gives false.
            it.first.isNotBlank() && it.first == it.second
        }

    fun loadCities() {
        // postValue is used so the callbacks below may run on any thread.
        state.postValue(State.Loading())
        authRepository.getCities()
            .subscribeBy(
                onError = { error -> state.postValue(State.Error(error) { loadCities() }) },
                onSuccess = {
                    state.postValue(State.Content)
                    cities.postValue(it)
                }
            )
            .disposeWhenCleared { loadCities() }
    }

    fun authorize() {
        val email = email.value ?: return
        if (!FutureUtils.isEmail(email)) {
            return
        }
        val password = password.value ?: return
        if (password.isBlank()) {
            return
        }
        val city = city.value
        // City may be null and is sent as is; doFinally clears isLoading after either success or
        // error.
        isLoading.postValue(true)
        authRepository.signUpEmail(email, password, city)
            .doFinally {
                isLoading.postValue(false)
            }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = {
                    Account.set(FutureUtils.getContext(this), Account(it))
                }
            )
            .disposeWhenCleared { authorize() }
    }
}
