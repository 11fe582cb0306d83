/*
 * Turns package add, remove and change broadcasts into edits of a list it holds by reference, and
 * pushes a snapshot to the emitter after each edit that takes effect. App info lookups go through
 * the repository with the metadata flag.
 */
package com.belvofen.webtv.client.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import io.reactivex.ObservableEmitter

/**
 * Keeps the shared list in step with package broadcasts and emits a copy of it after each
 * change. This app's own package is always ignored.
 */
class AllAppsReceiver(
    private val repository: DeviceRepository,
    private val pm: PackageManager,
    private val apps: MutableList<ApplicationInfo>,
    private val emitter: ObservableEmitter<List<ApplicationInfo>>
) : BroadcastReceiver() {

    /**
     * A null intent or any other action does nothing, and each branch stops early when the intent
     * carries no package name.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val packageName = intent?.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                val app = repository.supportGetApplicationInfo(
                    pm,
                    packageName,
                    PackageManager.GET_META_DATA
                )
                // A failed lookup leaves the list unchanged and emits nothing.
                if (app != null) {
                    apps.add(app)
                    emitter.onNext(apps.toList())
                }
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                val packageName = intent?.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                // removeAll drops every entry with that package name, so duplicates go together.
                // Nothing is emitted when no entry matched.
                if (apps.removeAll(SamePackageFilter(packageName))) emitter.onNext(
                    apps.toList()
                )
            }
            Intent.ACTION_PACKAGE_CHANGED -> {
                val packageName = intent?.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                val app = repository.supportGetApplicationInfo(
                    pm,
                    packageName,
                    PackageManager.GET_META_DATA
                ) ?: return
                // Replace the known entry, or add it if it was not tracked yet
                val i = apps.indexOfFirst { it.packageName == packageName }
                // Only the first match is replaced, so a change never alters the list size for a
                // package that is already tracked.
                if (i < 0) apps.add(app) else apps[i] = app
                emitter.onNext(apps.toList())
            }
        }
    }

}
