/*
 * Offers an OTA update in a narrow window, downloads the APK into the cache and hands it to the
 * system installer. The OtaInfo comes from the launch intent. Update now first needs permission to
 * install packages; once that is granted, downloadFile runs a FileDownloadTask. The task's
 * progress, error and completion callbacks switch a MultiStateView between loading, error and
 * content. A forced update hides remind later and blocks back until repeated install failures
 * unlock it and mark the update as ignored.
 */
package com.belvofen.webtv.client.repository.updater

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.core.view.isInvisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.databinding.ActivityUpdaterBinding
import com.belvofen.webtv.client.databinding.ActivityUpdaterErrorBinding
import com.belvofen.webtv.client.databinding.ActivityUpdaterLoadingBinding
import com.belvofen.webtv.client.future.util.fromHtml
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.FileDownloadTask
import com.belvofen.webtv.client.repository.util.Permissions
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File

@Suppress("DEPRECATION")
class UpdaterActivity : AppCompatActivity() {
    private val binding: ActivityUpdaterBinding by lazy {
        ActivityUpdaterBinding.inflate(layoutInflater)
    }

    /**
     * This is read from the launch intent on every access rather than cached. It is null when the
     * extra is missing.
     */
    private val ota: OtaInfo? get() {
        val arguments = intent
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializableExtra(ARGUMENT_OTA, OtaInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializableExtra(ARGUMENT_OTA) as? OtaInfo
        }
    }

    private var task: FileDownloadTask? = null
    /**
     * Counts failed install attempts within this activity instance and is compared with
     * MAX_ATTEMPTS in onFail.
     */
    private var attempt: Int = 0
    /**
     * Gates onBackPressed. It is false for forced updates until onFail gives up.
     */
    private var canClose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ota = ota ?: run {
            finish()
            return
        }
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.apply {
            remindLater.setOnClickListener { finish() }

            stateView.viewState = MultiStateView.ViewState.CONTENT
            // Clearing canStart makes every later UpdaterActivity.start call return without
            // opening the screen while the process lives. The flag sits in the companion object.
            stateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.actionRemindLater)?.setOnClickListener {
                canStart = false
                finish()
            }
            remindLater.isInvisible = ota.isForced
            changeLog.movementMethod = LinkMovementMethodCompat.getInstance()
            changeLog.text = ota.changelog?.fromHtml()
            canClose = !ota.isForced
            // Without install permission, the tap only opens the settings screen. The download
            // then starts from onActivityResult once permission is granted.
            updateNow.setOnClickListener {
                if (hasPermissions()) {
                    downloadFile()
                } else {
                    askPermissions()
                }
            }
        }
    }

    private fun onFail() {
        val current = ota ?: return
        // Post-increment: calls with attempt 0 to 4 just return. The sixth call sees 5, unlocks
        // back and stores the md5 so UpdateChecker skips this update.
        if (attempt++ < MAX_ATTEMPTS) return
        canClose = true
        PreferencesRepository.getInstance(this).ignoredUpdateMd5 = current.md5()
    }

    /**
     * When closing is allowed, any exception from the default back handling is caught and the
     * activity is finished directly. Otherwise back does nothing.
     */
    override fun onBackPressed() = if (canClose) {
        try {
            super.onBackPressed()
        } catch (th: Throwable) {
            finish()
        }
    } else {
        // disabled
    }

    private fun downloadFile() {
        val ota = ota ?: return
        // Returns without any feedback if no download URI can be built.
        val url = ota.generateUriForDownload() ?: return
        binding.stateView.viewState = MultiStateView.ViewState.LOADING
        val cacheDir = externalCacheDir ?: cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Cancels an earlier download, such as when retry is tapped, so the old task isn't left
        // running alongside the new one.
        task?.cancel(true)
        // The file is saved as packageName plus .update.apk in the chosen cache directory and
        // checked against ota.hash. A mismatch reaches showError as FileCorruptedException.
        task = FileDownloadTask(url.toString())
            .saveAs(cacheDir, packageName + ".update.apk")
            .checkMd5(ota.hash)
            .onProgress(::updateProgress)
            .onError(::showError)
            .onComplete(::installApk)
        task?.execute()
    }

    private fun updateProgress(progress: FileDownloadTask.DownloadInfo) {
        val holder = binding.stateView.getView(MultiStateView.ViewState.LOADING) ?: return
        ActivityUpdaterLoadingBinding.bind(holder).apply {
            // Switches the bar from indeterminate to a byte count. For example, 3,000,000 of
            // 12,000,000 bytes shows a quarter full.
            this.progress.isIndeterminate = false
            this.progress.max = progress.totalBytes.toInt()
            this.progress.progress = progress.downloadedBytes.toInt()
        }
    }

    private fun showError(error: Throwable) {
        SentryLogcatAdapter.w("OTA", error.toString())
        // The error view is shown even if its holder can't be found below. Retry calls
        // downloadFile again, which cancels the old task first.
        binding.stateView.viewState = MultiStateView.ViewState.ERROR
        val holder = binding.stateView.getView(MultiStateView.ViewState.ERROR) ?: return
        ActivityUpdaterErrorBinding.bind(holder).apply {
            message.text = when (error) {
                is FileDownloadTask.FileCorruptedException -> getText(R.string.file_corrupted)
                else -> error.findMessage(this@UpdaterActivity)
            }
            retry.setOnClickListener { downloadFile() }
        }
    }

    private fun installApk(file: File) {
        try {
            binding.stateView.viewState = MultiStateView.ViewState.CONTENT
            val install = Intent(Intent.ACTION_VIEW)
            install.setDataAndType(
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    FileProvider.getUriForFile(this, getString(R.string.fileprovider_authority), file)
                } else {
                    Uri.fromFile(file)
                },
                "application/vnd.android.package-archive"
            )
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(install)
        } catch (th: Throwable) {
            // A launch failure shows a toast and counts toward MAX_ATTEMPTS. If even that throws,
            // the activity finishes and the error is rethrown.
            try {
                Toast.makeText(this, R.string.unable_to_install_update, Toast.LENGTH_LONG).show()
                onFail()
            } catch (th: Throwable) {
                finish()
                throw th
            }
        }
        // This runs after both a successful launch and a handled failure, so the screen closes
        // either way.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the download so it doesn't keep running after the activity is gone.
        task?.cancel(true)
        task = null
    }

    private fun hasPermissions(): Boolean {
        return canRequestPackageInstalls()
    }

    private fun canRequestPackageInstalls(): Boolean {
        // The per-app permission to install unknown apps exists from API 26. Earlier releases
        // always count as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageManager.canRequestPackageInstalls()
        } else {
            true
        }
    }

    private fun askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!packageManager.canRequestPackageInstalls()) {
                askForInstallPermission()
            }
        }
    }

    private fun askForInstallPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.data = Uri.parse("package:$packageName")
        try {
            // If no settings screen can be started, a dialog tells the user to grant the
            // permission by hand.
            startActivityForResult(intent, REQUEST_INSTALL_PACKAGES_CODE)
        } catch (th: Throwable) {
            AlertDialog.Builder(this)
                .setMessage(R.string.go_to_settings_applications_permissions)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onStart() {
        super.onStart()
        window.attributes = window.attributes.apply {
            // This is re-applied on every start. For example, a 1920-pixel-wide screen gives a
            // 768-pixel window.
            width = (DeviceRepository.getScreenWidth() * 0.4).toInt()
        }
    }

    private fun openSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts(
                "package",
                packageName, null
            )
            intent.data = uri
            startActivityForResult(intent, SETTINGS_REQUEST_CODE)
        } catch (th: Throwable) {
            AlertDialog.Builder(this)
                .setMessage(R.string.go_to_settings_applications_permissions)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both request codes re-check the permission and start the download only if it is now
            // granted. Declining leaves the offer shown.
            SETTINGS_REQUEST_CODE, REQUEST_INSTALL_PACKAGES_CODE -> {
                if (hasPermissions()) {
                    downloadFile()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    companion object {
        private const val ARGUMENT_OTA = "ota"
        private const val MAX_ATTEMPTS = 5
        private const val SETTINGS_REQUEST_CODE = 1
        private const val REQUEST_INSTALL_PACKAGES_CODE = 2
        private var canStart = true

        fun start(context: Context, otaInfo: OtaInfo) {
            if (!canStart) return

            val intent = Intent(context, UpdaterActivity::class.java)
            // Starting an activity from a non-activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // OtaInfo travels as a Serializable extra and is read back through ota.
            intent.putExtra(ARGUMENT_OTA, otaInfo)
            context.startActivity(intent)
        }
    }
}
