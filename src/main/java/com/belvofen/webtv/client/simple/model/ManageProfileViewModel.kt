/*
 * Backs a screen that creates or edits one profile. Setting an id pushes it into a
 * BehaviorSubject, and switchMap swaps in the repository's profile stream for that id, which seeds
 * the editable name, icon, restriction and PIN fields and caches the first non-null profile. save
 * and delete read the id and fields, run the repository call and report back on the main thread
 * through a callback, after first clearing the shared disposables.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toMutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ManageProfileViewModel(app: Application) : AndroidViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    // first non-null profile loaded for the current id
    private var mProfileObject: Profile? = null
    /**
     * Holds the latest id so save and delete can read it synchronously through value; it is null
     * until setProfileId is called.
     */
    private val mProfileId = BehaviorSubject.create<Long>()
    private val mProfile = mProfileId
        .switchMap(customerRepository::getProfile)

    /**
     * Starts with the subscription that fills mProfileObject; save, delete and onCleared all clear
     * this container, which also cancels that capture if no profile has arrived yet.
     */
    private val disposables = CompositeDisposable(
        mProfile.filter(Nullable<Profile>::isNotNull).firstElement().subscribe { mProfileObject = it.value }
    )

    val isLoading = MutableLiveData(false)

    // editable fields derived from the loaded profile
    private val avatars = AvatarsRepository.getInstance(app)
    val name = mProfile.map { it.value?.name ?: "" }.toMutableLiveData()
    /**
     * Without a stored icon, picks a random one from the first avatar pack; first() throws when
     * there are no packs.
     */
    val icon = mProfile.map { it.value?.iconUrl ?: avatars.packs.first().icons.random() }.toMutableLiveData()
    val parentalRestrictions = mProfile.map { it.value?.parentalRestrictions ?: 1000 }.toMutableLiveData()
    val requirePin = mProfile.map { it.value?.requirePin ?: false }.toMutableLiveData()

    /**
     * Emits only after both name and icon hold a value, then maps the pair to whether both are
     * non-blank; for example, name "Kids" with a blank icon gives false.
     */
    val canSave = MediatorLiveData<Pair<String?, String?>>().also { result ->
        result.addSource(name) { newName -> icon.value?.let { result.value = newName to it } }
    }.also { result ->
        result.addSource(icon) { newIcon -> name.value?.let { result.value = it to newIcon } }
    }.map { it.first != null && !it.first!!.isBlank() && it.second != null && !it.second!!.isBlank() }

    val profile get() = mProfileObject

    fun setProfileId(id: Long) = mProfileId.onNext(id)

    fun save(onSaved: () -> Unit) {
        // With no id set this is -1, which selects the create branch below.
        val id = mProfileId.value ?: -1L
        // A null or blank name or icon aborts silently, with no loading state and no callback.
        val name = name.value?.takeIf(String::isNotBlank) ?: return
        val icon = icon.value?.takeIf(String::isNotBlank) ?: return
        val parentalRestrictions = parentalRestrictions.value ?: 0
        val requirePin = requirePin.value ?: false

        isLoading.postValue(true)
        // Cancels any earlier save or delete that is still running before this one starts.
        disposables.clear()
        (if (id < 0) { // create
            customerRepository.createProfile(name, icon, parentalRestrictions, requirePin)
        } else { // update
            customerRepository.updateProfile(id, name, icon, parentalRestrictions, requirePin)
        })
            // short pause before reporting the save as done
            .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread, after the timer.
                onSaved()
                isLoading.postValue(false)
            }, {
                // On failure only the loading flag is reset, and onSaved is not called.
                isLoading.postValue(false)
            })
            .also(disposables::plusAssign)
    }

    fun delete(onComplete: () -> Unit) {
        val id = mProfileId.value ?: -1L
        // With no id there is nothing to delete, so onComplete is not called.
        if (id < 0) return

        disposables.clear()
        customerRepository.deleteProfile(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onComplete() }
            .also(disposables::plusAssign)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
