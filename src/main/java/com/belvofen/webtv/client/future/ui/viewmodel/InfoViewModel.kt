/*
 * Builds the device and app information list for the info screen, and unlocks developer tools
 * through repeated taps on the version row. On creation, load() combines three streams into one
 * list of label/value rows: the public IP, the middleware API version and network availability. It
 * posts that list to items and clears isLoading. Once all three streams have emitted, each new
 * value from any of them rebuilds the whole list. The version row's click handler counts taps in a
 * shared counter, and a main-thread handler resets that counter one second after the latest tap.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.listOfNotNull
import kotlin.text.isBlank

class InfoViewModel(app: Application) : AndroidViewModel(app) {

    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)

    private var disposable: Disposable? = null
    private val dateFormat = SimpleDateFormat.getDateInstance()
    /**
     * Tap count for the version row. resetCounterRunnable sets it back to zero, so only taps less
     * than a second apart accumulate.
     */
    private val counter = AtomicInteger(0)
    /**
     * Runs the counter reset on the main looper. onVersionClick keeps at most one reset pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetCounterRunnable = Runnable { counter.set(0) }

    val items = MutableLiveData<List<BasicListItem>>()
    val isLoading = MutableLiveData(true)

    init {
        load()
    }

    fun load() {
        // doOnEach below sets this back to false on the first combined event, so the loading flag
        // covers only the wait for all three streams.
        isLoading.postValue(true)
        // Dropping the previous subscription keeps a repeated load() from leaving two combined
        // streams posting into items.
        disposable?.dispose()
        // Failures of the IP and API version streams become empty strings instead of ending the
        // stream, and listOfNotNull then drops their rows. For example, a blank apiVersion gives
        // twelve rows instead of thirteen, and both blank gives eleven. Brand and model fall back
        // to the Build values when DeviceRepository reports null.
        disposable = Observable.combineLatest(
                infoRepository.publicIp.onErrorReturn { "" },
                infoRepository.apiVersion.map { it.version }.onErrorReturn { "" },
                deviceRepository.isNetworkAvailable,
                Function3<String, String, Boolean, List<BasicListItem>> { publicIp, apiVersion, isNetworkAvailable ->
                    listOfNotNull(
                            BasicListItem(context.getText(R.string.device_brand),
                                    DeviceRepository.systemBrand ?: Build.BRAND),
                            BasicListItem(context.getText(R.string.device_model),
                                    DeviceRepository.systemModel ?: Build.MODEL),
                            BasicListItem(context.getText(R.string.udid), deviceRepository.uuid),
                            BasicListItem(context.getText(R.string.firmware_version), Build.FINGERPRINT),
                            BasicListItem(context.getText(R.string.firmware_date), dateFormat.format(Build.TIME)),
                            BasicListItem(context.getText(R.string.build_flavor), "profoxyFtv"),
                            BasicListItem(context.getText(R.string.build_date),
                                    dateFormat.format(BuildConfig.buildTime)),
                            BasicListItem(context.getText(R.string.version), "1.3.83-10383999-1d0c930",
                                    { onVersionClick() }),
                            if (apiVersion.isBlank()) null
                            else BasicListItem(context.getText(R.string.middleware_api_version), apiVersion),
                            BasicListItem(context, R.string.network_status,
                                    if (isNetworkAvailable) R.string.available else R.string.unavaliable),
                            if (publicIp.isBlank()) null
                            else BasicListItem(context.getText(R.string.public_ip), publicIp),
                            BasicListItem(context.getText(R.string.wifi_mac), deviceRepository.wifiMac),
                            BasicListItem(context.getText(R.string.ethernet_mac), deviceRepository.ethernetMac)
                    )
                }
        )
                .doOnEach { isLoading.postValue(false) }
                .subscribe { items.postValue(it) }
    }

    // Developer tools are unlocked after more than ten version clicks, each within a second of the previous one
    private fun onVersionClick() {
        // incrementAndGet returns the count including this tap, so the eleventh quick tap is the
        // first to unlock. Every further tap in the same run unlocks and toasts again.
        if (counter.incrementAndGet() > 10) {
            PreferencesRepository.getInstance(context).setDevToolsAvailable(true)
            context.toast(R.string.developer_tools_available)
        }
        // Removing the pending reset before posting a new one restarts the one-second window on
        // every tap. Without this, an earlier reset could clear the count in the middle of a run.
        handler.removeCallbacks(resetCounterRunnable)
        handler.postDelayed(resetCounterRunnable, 1000L)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the combined streams from posting into items after the view model is
        // gone.
        disposable?.dispose()
        disposable = null
    }
}
