/*
 * On any broadcast, whatever its action, emits the whole list from getInstalledAppsList on the
 * stored context; the received context and intent and the repository are not used.
 */
package com.belvofen.webtv.client.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import io.reactivex.ObservableEmitter

class InstalledAppsReceiver(
    private val emitter: ObservableEmitter<List<ApplicationInfo>>,
    private val repository: DeviceRepository,
    private val appContext: Context
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val apps = appContext.getInstalledAppsList()
        emitter.onNext(apps)
    }

}
