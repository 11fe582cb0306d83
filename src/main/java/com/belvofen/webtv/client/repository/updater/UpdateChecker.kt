/*
 * Polls the OTA info stream and decides, for each result, whether to open UpdaterActivity. On
 * error it resubscribes after one minute, and it polls again sixty minutes after each completion.
 * Results arrive on the main thread, and dispose stops the polling.
 */
package com.belvofen.webtv.client.repository.updater

import android.content.Context
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.TimeUnit

class UpdateChecker(
    private val context: Context,
    private val showToast: Boolean = false,
) : Disposable {
    private val infoRepository: InfoRepository = InfoRepository.getInstance(context)
    private val deviceRepository: DeviceRepository = DeviceRepository.getInstance(context)
    private val preferencesRepository: PreferencesRepository =
        PreferencesRepository.getInstance(context)
    /**
     * This is built in a property initializer, so polling begins while the instance is being
     * constructed.
     */
    private val disposable = infoRepository.otaInfo
        .retryWhen { errors -> errors.delay(1, TimeUnit.MINUTES) }
        .repeatWhen { completed -> completed.delay(60L, TimeUnit.MINUTES) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::checkOta, { })

    init {
        if (showToast) {
            Toast.makeText(context, "Checking for the update...", Toast.LENGTH_LONG).show()
        }
    }

    @Suppress("DEPRECATION")
    private fun checkOta(otaInfo: OtaInfo) {
        // This matches the md5 that UpdaterActivity.onFail stores after repeated install failures,
        // so that update is silently skipped on every later poll.
        if (preferencesRepository.ignoredUpdateMd5 == otaInfo.md5()) return

        val localSignature: String? = deviceRepository.signatureHash
        // The hard-coded value is the one the log message below calls the current version. An
        // equal or lower versionCode counts as no update.
        val isNewerVersionAvailable = 10383999 < otaInfo.versionCode
        val isSignatureSame = localSignature == otaInfo.signature
        val url = otaInfo.generateUriForDownload()

        // Each failing check is logged separately, but the when below only reacts to the first
        // failure. For example, an old version with a wrong signature logs both warnings but only
        // shows no_update_available.
        if (!isNewerVersionAvailable) {
            SentryLogcatAdapter.w(TAG, "Wrong version: current is 10383999 but got ${otaInfo.versionCode}")
        }
        if (!isSignatureSame) {
            SentryLogcatAdapter.w(TAG, "Wrong signature: current is $localSignature but got ${otaInfo.signature}")
        }
        if (url == null) {
            SentryLogcatAdapter.w(TAG, "Wrong download url: ${otaInfo.file}")
        }
        when {
            !isNewerVersionAvailable -> {
                if (showToast) {
                    Toast.makeText(context, R.string.no_update_available, Toast.LENGTH_LONG).show()
                }
            }
            !isSignatureSame -> {
                if (showToast) {
                    Toast.makeText(context, R.string.update_incompatible_wrong_signature, Toast.LENGTH_LONG).show()
                }
            }
            url == null -> {
                if (showToast) {
                    Toast.makeText(context, R.string.cant_update_incorrect_url, Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // This is reached only when all three checks pass. start does nothing once remind
                // later has been chosen on the updater's error view.
                UpdaterActivity.start(context, otaInfo)
            }
        }
    }

    override fun isDisposed(): Boolean = disposable.isDisposed
    override fun dispose() = disposable.dispose()

    companion object {
        const val TAG = "Updater"
    }
}
