/*
 * Matches a task to the app by package name, read through a null-safe chain on the task and its
 * info.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.launcher.util.ApkInstaller

class IsLoadingPredicate(private val app: DeviceRepository.App) : (ApkInstaller.Task?) -> Boolean {
    override fun invoke(task: ApkInstaller.Task?): Boolean {
        return task?.info?.packageName == app.packageName
    }

}
