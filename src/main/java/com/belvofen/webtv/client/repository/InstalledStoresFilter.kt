/*
 * Keeps only the applications whose package name appears in DeviceRepository.STORES_PACKAGE_NAMES,
 * preserving their order.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

internal object InstalledStoresFilter: (List<ApplicationInfo>) -> List<ApplicationInfo> {
    override fun invoke(apps: List<ApplicationInfo>) = apps.filter { application ->
        application.packageName in DeviceRepository.STORES_PACKAGE_NAMES
    }
}
