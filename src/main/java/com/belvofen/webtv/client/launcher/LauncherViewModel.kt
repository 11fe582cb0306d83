/*
 * Turns the device repository's app stream and the promos repository's launcher promos into
 * LiveData for the launcher screen. Each loading flag is lowered when its stream emits. Apps are
 * offered both in repository order and sorted by name. Index-based lookups use the sorted list.
 */
package com.belvofen.webtv.client.launcher

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class LauncherViewModel(app: Application) : AndroidViewModel(app) {

    private val promosRepository = PromosRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    /**
     * Both flags start true and are only ever set to false. postValue is used so the update is
     * valid from whichever thread the stream emits on.
     */
    val arePromosLoading = MutableLiveData(true)
    val areAppsLoading = MutableLiveData(true)

    val appsUserOrdered: LiveData<List<App>> = deviceRepository
        .apps
        .doOnNext { areAppsLoading.postValue(false) }
        .toLiveData()

    /**
     * Sorted by the name as a String, case-sensitively and with null names first, e.g. "mail",
     * null, "Zoom" become null, "Zoom", "mail".
     */
    val apps: LiveData<List<App>> = appsUserOrdered
        .map { it.sortedBy { app -> app.getAppName()?.toString() } }

    val promos: LiveData<List<Promo>> = promosRepository
        .launcherPromos
        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
        .map { it.filter { it.type == PromoType.PROMO_CLIP } }
        .doOnNext { arePromosLoading.postValue(false) }
        .toLiveData()

    val promoMediaSources: LiveData<List<MediaClip>> = promos
        .map { it.map { it.sources }.flatten() }

    /**
     * Indexes the name-sorted list, not appsUserOrdered, and yields null when index is out of
     * range.
     */
    fun getApp(index: Int): LiveData<App?> = apps
        .map { it.getOrNull(index) }

    /**
     * Reads the current snapshot, so it does nothing before apps has a value or for an
     * out-of-range index.
     */
    fun startApp(index: Int) {
        apps
            .value
            ?.getOrNull(index)
            ?.start()
    }

}
