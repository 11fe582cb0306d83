/*
 * Signs a user up with an email, a password and the selected city through AuthRepository, and
 * exposes a loading flag and an error event to the UI. register() sets the flag, replaces any
 * earlier sign-up call, and clears the flag when the call ends either way.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.modern.util.Event
import com.belvofen.webtv.client.repository.AuthRepository

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null
    val isLoading = MutableLiveData(false)
    /**
     * City selection is offered only when the register_country resource isn't blank.
     */
    val isCityEnabled = app.getString(R.string.register_country).isNotBlank()
    val error = Event<Throwable>()

    val city = MutableLiveData<City>()

    fun register(email: String, password: String) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = repository
                .signUpEmail(email, password, city.value)
                .ignoreElement()
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(onError = { error.postValue(it) })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

}
