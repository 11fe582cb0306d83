/*
 * Collects device, build and network facts into labelled rows for an about screen and exposes
 * them, with a loading flag, as Rx streams. Construction runs onRefresh, which joins eight
 * repository streams with combineLatest and turns each combined emission into a new list of Item
 * rows, dropping blank ones. Results arrive on the main thread. Failures clear the loading flag
 * and go to the handler set by onError.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class AboutViewModel(app: Application) : AndroidViewModel(app) {

	private val context = app.applicationContext

	/**
	 * Starts empty, so subscribers get a value at once and then the latest list after each
	 * refresh.
	 */
	val items = BehaviorSubject.createDefault<List<Item>>(emptyList())

	private val isLoadingSubject = BehaviorSubject.createDefault(false)
	/**
	 * Passes a state on only after it has held for 200 ms. For example, true followed by false 50
	 * ms later yields just false, 200 ms after the change.
	 */
	val isLoading = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)

	private val disposables = CompositeDisposable()

	private val deviceRepository = DeviceRepository.getInstance(app)
	private val infoRepository = InfoRepository.getInstance(app)

	/**
	 * Does nothing by default, so errors that arrive before onError registers a handler are not
	 * reported.
	 */
	private var errorHandler: ((Throwable) -> Unit) = {}

	fun onError(errorHandler: (Throwable) -> Unit) {
		this.errorHandler = errorHandler
	}

	/**
	 * The version row's click calls this field when clicked, not when the row is built, so a
	 * handler set later still takes effect.
	 */
	private var onVersionClick = {}

	fun onVersionClick(onVersionClick: () -> Unit) {
		this.onVersionClick = onVersionClick
	}

	init {
		// Starts loading at construction, so a screen gets data without calling onRefresh.
		onRefresh()
	}

	fun onRefresh() {
		isLoadingSubject.onNext(true)
		// Disposes the previous combined subscription before adding the new one, so only the
		// newest refresh feeds items.
		disposables.clear()
		// Emits only once all eight sources have emitted, then again whenever any of them emits,
		// rebuilding every row each time. Rows for other values read them directly at that moment.
		// Rows with blank descriptions, such as an empty dns2, are filtered out, so the list
		// length varies.
		disposables += Observables
				.combineLatest(
						infoRepository.apiVersion,
						deviceRepository.isNetworkAvailable,
						infoRepository.publicIp,
						deviceRepository.localIpAddress,
						deviceRepository.netmask,
						deviceRepository.dns1,
						deviceRepository.dns2,
						deviceRepository.gateway,
				)
						{ version: Version,
						  networkAvailable: Boolean,
						  publicIp: String,
						  localIpAddress: String,
						  netmask: String,
						  dns1: String,
						  dns2: String,
						  gateway: String ->
							listOf(
									Item(
											title = context.getString(R.string.device_brand),
											description = DeviceRepository.systemBrand ?: Build.BRAND,
									),
									Item(
											title = context.getString(R.string.device_model),
											description = DeviceRepository.systemModel ?: Build.MODEL,
									),
									Item(
											title = context.getString(R.string.udid),
											description = deviceRepository.getUuid(),
									),
									Item(
											title = context.getString(R.string.firmware_version),
											description = Build.FINGERPRINT,
									),
									Item(
											title = context.getString(R.string.firmware_date),
											description = SimpleDateFormat.getDateInstance().format(Build.TIME)
									),
									Item(
											title = context.getString(R.string.build_flavor),
											description = "vendorTv"
									),
									Item(
											title = context.getString(R.string.build_type),
											description = if (BuildConfig.DEBUG) "debug" else "release"
									),
									Item(
											title = context.getString(R.string.build_date),
											description = SimpleDateFormat
													.getDateInstance().format(BuildConfig.buildTime)
									),
									Item(
											title = context.getString(R.string.version),
											description = deviceRepository.version,
											onClick = { onVersionClick() },
									),
									Item(
											title = context.getString(R.string.middleware_api_version),
											description = version.version
									),
									Item(
											title = context.getString(R.string.network_status),
											description = context.getString(
													if (networkAvailable) {
														R.string.online
													} else {
														R.string.offline
													}
											)
									),
									Item(
											title = context.getString(R.string.public_ip),
											description = publicIp
									),
									Item(
											title = context.getString(R.string.local_ip),
											description = localIpAddress
									)
										,
									Item(
											title = context.getString(R.string.netmask),
											description = netmask
									)
									,
									Item(
											title = context.getString(R.string.dns1),
											description = dns1
									)
									,
									Item(
											title = context.getString(R.string.dns2),
											description = dns2
									)
									,
									Item(
											title = context.getString(R.string.gateway),
											description = gateway
									)
									,
									Item(
											title = context.getString(R.string.wifi_mac),
											description = deviceRepository.wifiMac
									)
									,
									Item(
											title = context.getString(R.string.ethernet_mac),
											description = deviceRepository.getEthernetMac()
									)
									).filter { it.description.isNotBlank() }
						}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(onError = {
					isLoadingSubject.onNext(false)
					errorHandler.invoke(it)
				}, onNext = {
					isLoadingSubject.onNext(false)
					items.onNext(it)
				})
	}

	override fun onCleared() {
		super.onCleared()
		// Stops repository streams from delivering to a destroyed view model.
		disposables.clear()
	}

	/**
	 * One about-screen row. Its click does nothing unless set, and only the version row sets it.
	 */
	data class Item(
			val title: CharSequence,
			val description: CharSequence,
			val onClick: () -> Unit = {},
	)

}
