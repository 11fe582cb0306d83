/*
 * Wraps the repository's application info lookup as a function from package name to
 * ApplicationInfo, passing the held PackageManager and the metadata flag, and returns its result
 * as is.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class AppInfoLookup(
    private val repository: DeviceRepository,
    private val manager: PackageManager
) : (String) -> ApplicationInfo? {

    override fun invoke(packageName: String): ApplicationInfo? {
        return repository.supportGetApplicationInfo(
            manager,
            packageName,
            PackageManager.GET_META_DATA
        )
    }
}
