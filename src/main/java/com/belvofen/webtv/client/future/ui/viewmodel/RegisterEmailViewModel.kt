/*
 * Backs an email sign-up form: three input fields feed chained mediators that decide whether the
 * form may proceed, and register() sends email and password to the auth repository. Progress and
 * errors reach the UI through state, and success arrives once through authCompletedEvent with the
 * token. One sign-up subscription is kept at a time; each call replaces it, and it is disposed
 * when the view model is cleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterEmailViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    val email = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val confirmPassword = MutableLiveData<String?>()

    val state = MutableLiveData<ViewState?>(ViewState.Content)

    val canGoNext: LiveData<Boolean>

    val authCompletedEvent = LiveEvent<AuthToken>()

    private var disposable: Disposable? = null

    init {
        // emits only once both sources have a value
        val emailPasswordLiveData = MediatorLiveData<Pair<String?, String?>>().apply {
            addSource(email) { emailValue -> password.value?.let { value = Pair(emailValue, it) } }
            addSource(password) { passwordValue -> email.value?.let { value = Pair(it, passwordValue) } }
        }

        val allFieldsLiveData = MediatorLiveData<Pair<Pair<String?, String?>?, String?>>().apply {
            // The same pairing pattern one level up, so canGoNext has no value until all three
            // fields have been set at least once.
            addSource(emailPasswordLiveData) { emailPassword -> confirmPassword.value?.let { value = Pair(emailPassword, it) } }
            addSource(confirmPassword) { confirmValue -> emailPasswordLiveData.value?.let { value = Pair(it, confirmValue) } }
        }

        canGoNext = allFieldsLiveData.map { pair ->
            val (emailPassword, localConfirmPassword) = pair
            val email = emailPassword?.first
            val password = emailPassword?.second

            email.isEmail() && !password.isNullOrBlank() && localConfirmPassword == pair.first?.second
        }
    }

    fun register() {
        // nothing to register without email and password
        val email = email.value ?: return
        // The confirmation is not checked here; matching is enforced only through canGoNext.
        val password = password.value ?: return

        state.postValue(ViewState.Loading())

        // Disposing the earlier subscription stops a repeated tap from letting an older sign-up
        // post its result.
        disposable?.dispose()
        disposable = repository.signUpEmail(email, password)
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(
                            context,
                            it,
                            R.string.back,
                            { state.postValue(ViewState.Content) }
                        )
                    )
                },
                onSuccess = {
                    authCompletedEvent.postValue(it)
                    state.postValue(ViewState.Content)
                }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }
}
