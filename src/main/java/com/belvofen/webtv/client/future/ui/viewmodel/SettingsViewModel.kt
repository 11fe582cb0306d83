/*
 * Gathers device, build and network facts for a settings screen, along with one editable
 * preference and a database reset. Fixed values are read once, when the view model is built, from
 * Build, BuildConfig and the device repository. Values that change come from repository streams
 * turned into LiveData. The only mutable state is the database-clear subscription, which
 * resetDataBase replaces and onCleared disposes.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toMutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class SettingsViewModel(app: Application) : AndroidViewModel(app) {

    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val settingsRepository = PreferencesRepository.getInstance(app)

    val deviceBrand: String = Build.BRAND
    val deviceModel: String = Build.MODEL
    val udid: String = deviceRepository.uuid
    val fwVersion: String = Build.FINGERPRINT
    /**
     * Build.TIME is in epoch milliseconds, which is the unit the Date constructor expects.
     */
    val fwDate: Date = Date(Build.TIME)
    val flavor: String = "demoFtv"
    val buildDate: Date = BuildConfig.buildTime
    val version: String = "1.3.83"
    /**
     * On an error, retryWhen resubscribes according to RetryWithDelay. Observers receive only the
     * version field of each emitted API version object.
     */
    val mwVersion: LiveData<String> = infoRepository.apiVersion
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .toLiveData()
            .map { it.version }
    val isNetworkAvailable: LiveData<Boolean> = deviceRepository.isNetworkAvailable.toLiveData()
    val publicIp: LiveData<String> = infoRepository.publicIp
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .toLiveData()
    val localIp: LiveData<String> = deviceRepository.localIpAddress.toLiveData()
    val wifiMac: String = deviceRepository.wifiMac
    val ethernetMac: String = deviceRepository.ethernetMac
    // Changes made through the LiveData are written back to the preferences
    val askConfirmationBeforeExit: MutableLiveData<Boolean> = settingsRepository.confirmForExit
            .toMutableLiveData { settingsRepository.setConfirmForExit(it) }

    private var clearDbDisposable: Disposable? = null

    fun resetDataBase(onFinish: () -> Unit) {
        // Disposing any earlier clear first means repeated calls do not pile up. A reset that was
        // still pending is dropped, and its onFinish never runs.
        clearDbDisposable?.dispose()
        clearDbDisposable = Completable
                .fromAction {
                    // Room's clearAllTables must not run on the main thread, so subscribeOn(io)
                    // below is required.
                    AppDatabase.getInstance(context).clearAllTables()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // observeOn(mainThread) makes the callback run on the main thread, so it can
                    // touch UI state.
                    onFinish.invoke()
                }
    }

    override fun onCleared() {
        super.onCleared()
        // This stops a clear that is still running from calling onFinish after the screen's view
        // model is gone.
        clearDbDisposable?.dispose()
        clearDbDisposable = null
    }

}
