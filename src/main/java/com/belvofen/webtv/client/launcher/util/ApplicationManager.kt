/*
 * Installs an APK file through a PackageInstaller session and reports the outcome to a listener.
 * installPackage checks the permission, then writes the file into a new full-install session. It
 * registers a receiver for an action unique to that session and commits the session with a
 * broadcast PendingIntent for that action. The receiver unregisters itself on its first broadcast
 * and passes the package name and status to the current listener, which is read when the broadcast
 * arrives, not when the install starts.
 */
package com.belvofen.webtv.client.launcher.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Installs an APK without asking the user. Only a system app (one granted INSTALL_PACKAGES) may
 * do that; for any other app installPackage throws, and the caller falls back to the installer.
 */
class ApplicationManager(private val context: Context) {

    private var onInstalled: (packageName: String, returnCode: Int) -> Unit = { _, _ -> }

    fun setOnInstalledPackaged(listener: (packageName: String, returnCode: Int) -> Unit) {
        onInstalled = listener
    }

    fun installPackage(file: File) {
        // Checked up front, so a caller without the permission gets a SecurityException before any
        // session exists.
        if (context.checkCallingOrSelfPermission(INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("$INSTALL_PACKAGES is not granted")
        }
        val installer = context.packageManager.packageInstaller
        val sessionId = installer.createSession(
            PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        )
        // use closes the session handle on exit, including when writing fails.
        installer.openSession(sessionId).use { session ->
            try {
                file.inputStream().use { input ->
                    session.openWrite(file.name, 0, file.length()).use { output ->
                        input.copyTo(output)
                        // Flushes the written bytes to storage before the stream closes and the
                        // session is committed.
                        session.fsync(output)
                    }
                }
            } catch (e: Exception) {
                // A failed copy abandons the session so it does not linger, and the exception is
                // then rethrown to the caller.
                session.abandon()
                throw e
            }
            // The session id in the action means each receiver sees only its own install's result.
            val action = "${context.packageName}.action.PACKAGE_INSTALLED.$sessionId"
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The receiver is one-shot, so it unregisters before handling the result.
                    context.unregisterReceiver(this)
                    onInstalled(
                        intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME).orEmpty(),
                        intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                    )
                }
            }, IntentFilter(action))
            // From Android 12 a PendingIntent must state its mutability; it is mutable here so
            // that the installer can add its status extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            val intent = Intent(action).setPackage(context.packageName)
            // Using sessionId as the request code keeps each session's PendingIntent distinct.
            session.commit(PendingIntent.getBroadcast(context, sessionId, intent, flags).intentSender)
        }
    }

    private companion object {
        const val INSTALL_PACKAGES = "android.permission.INSTALL_PACKAGES"
    }
}
