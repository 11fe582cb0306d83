/*
 * Matches application info whose package name equals the one given; removeAll uses it to drop
 * entries.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

class SamePackageFilter(private val packageName: String) : (ApplicationInfo) -> Boolean {
    override fun invoke(it: ApplicationInfo): Boolean = it.packageName == packageName
}
