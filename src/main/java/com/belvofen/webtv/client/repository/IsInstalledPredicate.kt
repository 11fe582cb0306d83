/*
 * Tests whether the list holds an entry with the given app's package name; an empty list gives
 * false.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

class IsInstalledPredicate(private val app: DeviceRepository.App) : (List<ApplicationInfo>) -> Boolean {
    override fun invoke(apps: List<ApplicationInfo>): Boolean {
        return apps.firstOrNull { it.packageName == app.packageName } != null
    }
}
