/*
 * An entry activity that first makes sure the security provider is installed, then forwards to the
 * UI variant that the preferences select. Both onCreate and onNewIntent run the provider check.
 * When Play services offers a repair dialog, UI selection waits until the dialog is cancelled or
 * its result comes back in onActivityResult. selectUI starts the chosen activity, or the UI
 * selector when none is chosen, and finishes the launcher unless the device uses it as the default
 * home screen.
 */
package com.belvofen.webtv.client

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.sentry.android.core.SentryLogcatAdapter

open class LauncherActivity : Activity() {
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkProviderInstaller()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkProviderInstaller()
    }

    // Makes sure the security provider is up to date before the UI is chosen
    private fun checkProviderInstaller() {
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            val googlePlayServicesAvailabilityCheckDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                    this,
                    e.connectionStatusCode,
                    GOOGLE_API_AVAILABILITY_REQUEST_CODE
            ) { selectUI(this) }
            // If a dialog is shown, selectUI is deferred to its cancel listener or to
            // onActivityResult; with no dialog the code falls through and selects the UI anyway.
            if (googlePlayServicesAvailabilityCheckDialog != null) {
                googlePlayServicesAvailabilityCheckDialog.show()
                return
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.w("ProviderInstaller", e.toString(), e)
        }
        selectUI(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GOOGLE_API_AVAILABILITY_REQUEST_CODE -> when (resultCode) {
                // RESULT_OK retries the install, which can show the dialog again; any other result
                // skips straight to UI selection.
                Activity.RESULT_OK -> checkProviderInstaller()
                else -> selectUI(this)
            }
        }
    }

    companion object {
        const val GOOGLE_API_AVAILABILITY_REQUEST_CODE = 2

        /**
         * Returns whether the block ran without throwing; any exception inside it is caught and
         * dropped.
         */
        fun selectUI(activity: Activity): Boolean = runCatching {
            val repository = PreferencesRepository.getInstance(activity)
            var uiType = repository.uiType
            val brandUIs = repository.brandUIs
            // With no saved choice and exactly one brand UI, that UI is used without asking.
            if (uiType == null && brandUIs.size == 1) {
                uiType = brandUIs.first()
            }
            val uiIntent = when (uiType) {
                PreferencesRepository.UiType.SIMPLE -> Intent(
                        activity,
                        com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java
                )
                PreferencesRepository.UiType.MODERN -> Intent(
                        activity,
                        com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java
                )
                PreferencesRepository.UiType.FUTURE -> Intent(
                        activity,
                        com.belvofen.webtv.client.future.ui.activity.MainActivity::class.java
                )
                PreferencesRepository.UiType.ELLAS -> Intent(
                        activity,
                        MainActivity::class.java
                )
                else -> null
            }
            if (uiIntent != null) {
                activity.startActivity(uiIntent)
            } else {
                UISelectorActivity.show(activity, R.style.UISwitcher_Onboarding)
            }
            // When the device is the default home screen, the launcher is kept rather than
            // finished.
            if (!DeviceRepository.getInstance(activity).isDefaultHomeScreen) {
                activity.finish()
            }
        }.isSuccess
    }
}
