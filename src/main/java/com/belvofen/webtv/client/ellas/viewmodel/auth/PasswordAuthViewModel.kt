/*
 * Signs in with a user name and password. isValid tracks whether both fields are non-blank.
 * authorize sends them through the repository and then either stores the returned account with
 * Account.set or posts the failure to errorEvent. isLoading is raised before the request and
 * lowered when it ends, whether it succeeds or fails.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class PasswordAuthViewModel(app: Application) : BaseViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    val userName = MutableLiveData("")
    val password = MutableLiveData("")
    val isLoading = MutableLiveData(false)

    val errorEvent = LiveEvent<Throwable>()

    /**
     * Pairs the latest user name and password whenever either one changes, and skips the update
     * while the other is null. The map yields true only if both are non-blank; for example,
     * ("user", "") gives false.
     */
    val isValid = MediatorLiveData<Pair<String?, String?>>().apply {
        addSource(userName) {
            runCatching {
                val password = password.value ?: return@addSource
                this.value = Pair(it, password)
            }
        }
        addSource(password) {
            runCatching {
                val userName = userName.value ?: return@addSource
                this.value = Pair(userName, it)
            }
        }
    }.map { !it.first.isNullOrBlank() && !it.second.isNullOrBlank() }

    fun authorize() {
        // A blank or null field ends the call without a request, matching the isValid rule.
        val userName = userName.value?.takeUnless { it.isBlank() } ?: return
        val password = password.value?.takeUnless { it.isBlank() } ?: return

        isLoading.postValue(true)

        repository.logInWithPassword(userName, password)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onSuccess = { Account.set(FutureUtils.getContext(this), Account(it)) },
                onError = { errorEvent.postValue(it) }
            )
            .disposeWhenCleared(::authorize)
    }
}
