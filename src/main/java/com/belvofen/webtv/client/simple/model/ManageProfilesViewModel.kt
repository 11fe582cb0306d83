/*
 * Feeds a profile list screen. combineLatest joins the repository's profiles, current profile and
 * manage permission into a Triple, exposed as LiveData with repeated values dropped. A separate
 * subscription mirrors the current profile into currentProfile until onCleared disposes it, and
 * choosing a profile writes its id to preferences.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.rxkotlin.Observables

class ManageProfilesViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: CustomerRepository = CustomerRepository.getInstance(app)
    private val prefrencesRepository = PreferencesRepository.getInstance(app)

    // kept in sync with the repository's current profile
    var currentProfile: Profile? = null

    val profiles = FutureUtils.distinctUntilChanged(
        repository.run { Observables.combineLatest(profiles, currentProfile, canManageProfiles) }
            .toLiveData()
    )

    /**
     * Stays false until the first combined value arrives, because profiles.value is null before
     * then.
     */
    val canManage get() = profiles.value?.third == true

    private val disposable = repository.currentProfile.subscribe { currentProfile = it.value }

    fun setCurrentProfileId(id: Long) = prefrencesRepository.setCurrentProfileId(id)

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
