/*
 * Backs a display and audio settings screen by exposing the stored aspect ratio and
 * exit-confirmation flag, stepping the aspect ratio through a fixed cycle, and caching the OTA
 * channel list from the config stream. Every subscription goes into one CompositeDisposable, which
 * is cleared in onCleared.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.config.OtaChannel
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.updater.UpdateChecker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class DisplayAndAudioSettingsViewModel(app: Application) : AndroidViewModel(app) {
    private val settingsRepository = PreferencesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    /**
     * Starts as an empty list, so otaChannelsList has a value before config emits. The init block
     * below relies on this subject and configRepository being declared above it, because
     * initializers and init blocks run in order.
     */
    private val updateChannels: BehaviorSubject<List<OtaChannel>> = BehaviorSubject.createDefault(emptyList())
    private val configRepository = ConfigRepository.getInstance(app)

    val defaultAspectRatio: Observable<AspectRatio> = settingsRepository.aspectRatio
    val confirmExit: Observable<Boolean> = settingsRepository.confirmForExit

    fun setConfirmExit(confirm: Boolean) {
        settingsRepository.setConfirmForExit(confirm)
    }

    /**
     * Returns a fresh copy on each read, so callers can change it without touching the cached
     * list.
     */
    val otaChannelsList: ArrayList<OtaChannel>
        get() = ArrayList(updateChannels.value.orEmpty())

    init {
        // Each config emission replaces the cached list. An error resets it to empty, and since an
        // Rx error ends the stream, no further updates arrive after that.
        disposables += configRepository.config.subscribeBy(
                onError = { updateChannels.onNext(emptyList()) },
                onNext = { updateChannels.onNext(it.ota.android.channels) })
    }

    /**
     * Reads only the current stored ratio, then writes the next one in the cycle 4:3 to 16:9 to
     * auto to 4:3. Any value other than the two named ones, auto included, goes to 4:3.
     */
    fun nextAspectRatio() {
        disposables += settingsRepository.aspectRatio.firstElement().observeOn(AndroidSchedulers.mainThread())
                .subscribe { ratio ->
                    when (ratio) {
                        AspectRatio.SIXTEEN_TO_NINE -> settingsRepository.setAspectRatio(AspectRatio.ASPECT_RATIO_AUTO)
                        AspectRatio.FOUR_TO_THREE -> settingsRepository.setAspectRatio(AspectRatio.SIXTEEN_TO_NINE)
                        else -> settingsRepository.setAspectRatio(AspectRatio.FOUR_TO_THREE)
                    }
                }
    }

    /**
     * Walks the same cycle backwards, from 16:9 to 4:3 to auto. Any other value goes to 16:9.
     */
    fun previousAspectRatio() {
        disposables += settingsRepository.aspectRatio.firstElement().observeOn(AndroidSchedulers.mainThread())
                .subscribe { ratio ->
                    when (ratio) {
                        AspectRatio.SIXTEEN_TO_NINE -> settingsRepository.setAspectRatio(AspectRatio.FOUR_TO_THREE)
                        AspectRatio.FOUR_TO_THREE -> settingsRepository.setAspectRatio(AspectRatio.ASPECT_RATIO_AUTO)
                        else -> settingsRepository.setAspectRatio(AspectRatio.SIXTEEN_TO_NINE)
                    }
                }
    }

    fun checkForUpdates() {
        // The checker is held as a disposable, so it is cancelled along with the other
        // subscriptions in onCleared.
        disposables += UpdateChecker(getApplication(), true)
    }

    /**
     * Read once, when the view model is built.
     */
    val isUiSwitcherAvailable = settingsRepository.isUISwitcherAvailable()

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
