/*
 * Builds the About screen's state stream: a loading state first, then content snapshots built from
 * the device and info repository streams, with any error that reaches the end turned into an error
 * state. combineLatest emits only after all eight sources have emitted, then again whenever any of
 * them changes, so each content state holds the latest network values. The state classes define
 * equality by value, so distinctUntilChanged can drop repeated states before they reach the main
 * thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.os.Build
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Date

private fun String.orNullIfBlank(): String? = if (isBlank()) null else this

class AboutViewModel(app: Application) : StateViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)

    /**
     * The combined source is subscribed on the io scheduler, and the resulting states are
     * delivered on the main thread.
     */
    override fun onCreateState(): Observable<State> {
        // Emitted at once, so the screen shows loading until the first combined snapshot arrives.
        val start = Observable.just(LoadingState())

        // The API version and public IP recover from errors with an empty Version and "unknown",
        // so failures there do not end the stream. Errors from the device streams still pass
        // through to the onErrorReturn below.
        val source = Observables.combineLatest(
                infoRepository.apiVersion.onErrorReturn { Version() },
                deviceRepository.isNetworkAvailable,
                infoRepository.publicIp.onErrorReturn { "unknown" },
                deviceRepository.localIpAddress,
                deviceRepository.netmask,
                deviceRepository.dns1,
                deviceRepository.dns2,
                deviceRepository.gateway
        ) { version, isNetworkAvailable, publicIp, localIp, netMask, dns1, dns2, gateway ->
            ContentState(
                    brand = Build.BRAND,
                    model = Build.MODEL,
                    udid = deviceRepository.getUuid(),
                    fwVersion = Build.FINGERPRINT,
                    fwDate = Date(Build.TIME),
                    buildFlavor = "sampleFtv",
                    buildDate = BuildConfig.buildTime,
                    version = "1.3.83-10383999-1d0c930",
                    apiVersion = version.version!!.orNullIfBlank(),
                    localIp = localIp.orNullIfBlank(),
                    isNetworkAvailable = isNetworkAvailable,
                    publicIp = publicIp.orNullIfBlank(),
                    netMask = netMask.orNullIfBlank(),
                    dns1 = dns1.orNullIfBlank(),
                    dns2 = dns2.orNullIfBlank(),
                    gateway = gateway.orNullIfBlank(),
                    wifiMac = deviceRepository.wifiMac.orNullIfBlank(),
                    ethernetMac = deviceRepository.ethernetMac.orNullIfBlank()
            )
        }.subscribeOn(Schedulers.io())

        // onErrorReturn swaps an error for a single ErrorState and then completes, so no states
        // follow an error.
        return Observable.merge(start, source)
                .onErrorReturn { ErrorState(it) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All LoadingState instances compare equal, so repeated loading emissions collapse into one.
     */
    class LoadingState : State {
        override fun equals(other: Any?) = other is LoadingState

        /**
         * Derived from the class name, so every instance hashes the same, which matches equals.
         */
        override fun hashCode() = LoadingState::class.java.name.hashCode()
    }

    /**
     * Equality follows the throwables' own equals, which by Throwable's default means the same
     * instance.
     */
    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?) = other is ErrorState && other.error == error

        override fun hashCode() = error.hashCode()
    }

    /**
     * Snapshot of the brand, firmware, build and network details; each field is nullable and
     * defaults to null.
     */
    class ContentState(
            val brand: String? = null,
            val model: String? = null,
            val udid: String? = null,
            val fwVersion: String? = null,
            val fwDate: Date? = null,
            val buildFlavor: String? = null,
            val buildDate: Date? = null,
            val version: String? = null,
            val apiVersion: String? = null,
            val isNetworkAvailable: Boolean? = null,
            val publicIp: String? = null,
            val localIp: String? = null,
            val netMask: String? = null,
            val dns1: String? = null,
            val dns2: String? = null,
            val gateway: String? = null,
            val wifiMac: String? = null,
            val ethernetMac: String? = null
    ) : State {
        /**
         * Compares the combined field hash computed below, so two states with the same field
         * values are equal.
         */
        override fun equals(other: Any?) = other is ContentState && other.hashCode() == hashCode()

        /**
         * Hashes all eighteen fields in order. A field added to the constructor must also be added
         * here, or changes to it will not get past distinctUntilChanged.
         */
        override fun hashCode() = arrayOf<Any?>(
                brand,
                model,
                udid,
                fwVersion,
                fwDate,
                buildFlavor,
                buildDate,
                version,
                apiVersion,
                isNetworkAvailable,
                publicIp,
                localIp,
                netMask,
                dns1,
                dns2,
                gateway,
                wifiMac,
                ethernetMac
        ).contentHashCode()
    }
}
