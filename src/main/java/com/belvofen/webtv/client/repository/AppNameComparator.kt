/*
 * Orders apps by their display name as a string, using the package name for an app whose name is
 * null; the comparison is case-sensitive.
 */
package com.belvofen.webtv.client.repository

class AppNameComparator : Comparator<DeviceRepository.App> {
    override fun compare(left: DeviceRepository.App?, right: DeviceRepository.App?): Int {
        val leftName = left?.appName?.toString() ?: left!!.packageName
        val rightName = right?.appName?.toString() ?: right!!.packageName
        return compareValues(leftName, rightName)
    }
}
