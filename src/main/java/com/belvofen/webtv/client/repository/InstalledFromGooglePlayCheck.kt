/*
 * Reports whether the Play Store package installed this app.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.os.Build

internal class InstalledFromGooglePlayCheck(private val context: Context) : () -> Boolean {
    /**
     * From Android R the initiating package is read; earlier versions use the deprecated installer
     * query. A null name yields false.
     */
    override fun invoke() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.packageManager.getInstallSourceInfo(context.packageName).initiatingPackageName
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getInstallerPackageName(context.packageName)
    }) == "com.android.vending"
}
