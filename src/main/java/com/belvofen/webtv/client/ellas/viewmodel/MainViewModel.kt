/*
 * Loads the main screen's state when the view model is created and on each later load() call.
 * Customer, recent and all TV channels, promo ticker and config are combined into one stream, and
 * each emission refreshes the exposed LiveData and channel ids and clears the loading flag. The
 * subscription retries on error with a 10-second delay setting. BaseViewModel keeps it under a
 * key, so it ends when the view model is cleared. The other members read device, account and
 * preference state directly when asked.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.plusAssign

import io.reactivex.rxkotlin.Observables

import java.util.concurrent.TimeUnit

class MainViewModel(app: Application) : BaseViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)

    private val promosRepository = PromosRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val configRepository = ConfigRepository.getInstance(app)

    val customer = MutableLiveData<Customer?>(null)
    val config = MutableLiveData<Config?>(null)

    val isLoading = MutableLiveData<Boolean>()

    val tickerText = MutableLiveData<String>()

    private var recentChannelId: String? = null
    var firstChannelId: String? = null
        private set

    init {
        load()
    }

    fun isDefaultLauncher(): Boolean {
        return deviceRepository.isDefaultHomeScreen()
    }

    /**
     * isLoading turns true here and turns false only when combineLatest emits, which needs each of
     * the five sources to have emitted at least once; after that, any source emission reruns the
     * block.
     */
    fun load() {
        isLoading.postValue(true)

        Observables.combineLatest(
            customerRepository.customer,
            tvRepository.recentChannels,
            tvRepository.tvChannels,
            promosRepository.ticker,
            configRepository.getConfig(),
        ) { customer, recentChannels, tvChannels, promos, config ->
            recentChannelId = recentChannels.firstOrNull()?.id
            // Both ids are null when their channel list is empty.
            firstChannelId = tvChannels.firstOrNull()?.id
            // Blank promo titles are dropped and the rest are joined with three tabs, so titles A,
            // blank, B give A\t\t\tB.
            tickerText += promos.mapNotNull { it.title.ifBlank { null } }.joinToString("\t\t\t")
            this@MainViewModel.customer += customer
            this@MainViewModel.config += config
            isLoading.postValue(false)
        }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
            .disposeWhenCleared(MainViewModel::load)
    }

    fun getRecentChannelId() = recentChannelId
    /**
     * Blocks the calling thread until currentProfile emits its first value.
     */
    val haveProfile: Boolean get() = customerRepository.currentProfile.blockingFirst().isNotNull

    val userIsLoggedIn: Boolean
        get() = Account.isLoggedIn(FutureUtils.getContext(this))

    val shouldAskConfirmForFinish: Boolean
        get() = PreferencesRepository.getInstance(FutureUtils.getContext(this)).confirmForExit()
}
