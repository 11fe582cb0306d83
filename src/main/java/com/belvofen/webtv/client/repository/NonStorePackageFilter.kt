/*
 * Removes apps whose package name is in the repository's store package list, keeping the others in
 * order.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

object NonStorePackageFilter : (List<ApplicationInfo>) -> List<ApplicationInfo> {
    override fun invoke(apps: List<ApplicationInfo>): List<ApplicationInfo> {
        return apps.filterNot { it.packageName in DeviceRepository.STORES_PACKAGE_NAMES }
    }
}
