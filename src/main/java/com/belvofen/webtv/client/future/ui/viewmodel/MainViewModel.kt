/*
 * Loads the current customer together with the TV channel list, and exposes the screen state,
 * per-section availability flags and the first channel id. load() combines the two repository
 * streams. Each emission posts the customer, records the first channel's id and switches state to
 * Content. An error posts an Error state whose retry calls load() again. The availability flags
 * are derived from customer, so they emit only after a customer has been posted.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.collections.firstOrNull

class MainViewModel(app: Application) : AndroidViewModel(app) {

    private var disposable: Disposable? = null

    val state: MutableLiveData<ViewState> = MutableLiveData(ViewState.Loading())

    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    val preferences = PreferencesRepository.getInstance(app)

    val customer: MutableLiveData<Customer> = MutableLiveData()
    /**
     * Converts the repository's current-profile stream to LiveData and unwraps its value, which
     * may be null.
     */
    val profile: LiveData<Profile?> = customerRepository.currentProfile
            .toLiveData()
            .map { it.value }
    val areTvChannelsAvailable: LiveData<Boolean> = customer.map { customer -> customer.tvAvailable() }
    val areMoviesAvailable: LiveData<Boolean> = customer.map { customer -> customer.moviesAvailable() }
    val areTvShowsAvailable: LiveData<Boolean> = customer.map { customer -> customer.tvShowsAvailable() }
    val areRecordingsAvailable: LiveData<Boolean> = customer.map { customer -> customer.recordingsAvailable() }
    val areRadioChannelsAvailable: LiveData<Boolean> = customer.map { customer -> customer.radioAvailable() }

    /**
     * Assigned directly rather than posted, so it already holds the new id when Content is posted.
     * It is null when the channel list is empty.
     */
    var firstChannelId: String? = null
        private set

    init {
        load()
    }

    fun load() {
        state.postValue(ViewState.Loading())
        // Disposing first keeps a retry from leaving the earlier combination still posting state.
        disposable?.dispose()
        disposable = Observables.combineLatest(
                customerRepository.customer,
                tvRepository.tvChannels
        )
                .subscribeBy(
                        onNext = {
                            customer.postValue(it.first)
                            firstChannelId = it.second.firstOrNull()?.id
                            state.postValue(ViewState.Content)
                        },
                        onError = {
                            state.postValue(ViewState.Error(context, it, onRetry = { load() }))
                        }
                )
    }

    override fun onCleared() {
        // Stops further customer, channel and state updates once the view model is cleared.
        disposable?.dispose()
        disposable = null
    }
}
